/*
 * Shows photo wallpapers (viewType 0) or video wallpapers (any other viewType) in a RecyclerView,
 * reading rows from the static lists Constant.photoWallpapers and Constant.videoWallpapers rather
 * than from a list of its own. Binding marks a row as selected when its path contains the last 8
 * characters of the wallpaper_url preference. It shows a download icon when the matching file is
 * missing under the app's files directory. Photo row 1 decodes its image at once, other photo rows
 * hand their holder to a TaskRunnable posted 100 ms later, and video rows load through Glide.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.WallpaperList;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import java.io.File;

import databinding.RowWallpaperBinding;
import tasks.TaskRunnable;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the Fragment given to the constructor, typed as Object.
     */
    public final Object items;
    public final int viewType;
    public final Context context;

    @Override
    public int getItemCount() {
        // The count is read from the static list on every call, so a change to that list needs a
        // notify call on this adapter before RecyclerView binds again.
        switch (viewType) {
            case 0:
                return Constant.photoWallpapers.size();
            default:
                return Constant.videoWallpapers.size();
        }
    }

    // Every row uses the same view type.
    @Override
    public int getItemViewType(int position) {
        // Since the value never changes, onCreateViewHolder receives 1 as its type and ignores it;
        // the choice between photo and video rests only on the viewType field.
        return 1;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                PhotoWallpaperViewHolder bindingHolder=(PhotoWallpaperViewHolder)holder;
                RowWallpaperBinding binding=((PhotoWallpaperViewHolder) holder).binding;
                // The model for this position is captured here and handed to the deferred task
                // below.
                WallpaperList bindingModel=Constant.photoWallpapers.get(position);



                // Only row 1 decodes its file at bind time and scales it to 150 by 150. When
                // decoding fails, the row is left without an image.
                if (position==1)
                {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap myBitmap = BitmapFactory.decodeFile(Constant.photoWallpapers.get(position).wallpaperPath, options);
                    Bitmap scaledBitmap=null;
                    try {
                        // An exception from scaling is rethrown unchecked and leaves
                        // onBindViewHolder.
                        if (myBitmap != null) scaledBitmap = Bitmap.createScaledBitmap(myBitmap, 150, 150, true);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }  binding.wallpaperImage.setImageBitmap(scaledBitmap);
                }



                else {
                    // Handler() binds to the calling thread's looper, here the main thread, so the
                    // TaskRunnable with code 23 runs there about 100 ms after binding, using the
                    // holder and model of this bind.
                    new Handler().postDelayed(new TaskRunnable(bindingHolder, 23, bindingModel), 100L);

                }  bindingHolder.itemView.setOnClickListener(new ItemClickListener(this, position, 4));
                    // When wallpaper_url is empty, this bind does not set the selected icon's
                    // visibility.
                    SharedPref sharedPref=new SharedPref(context);

                // Mark the row whose url ends with the id of the applied wallpaper
                if (sharedPref.getString("wallpaper_url").length()!=0)
                {
                    sharedPref=new SharedPref(context);
                    String url=sharedPref.getString("wallpaper_url");
                    sharedPref=new SharedPref(context);
                    // Keeps the last 8 characters: a stored url of length 40 gives substring(32).
                    // A url shorter than 8 characters makes substring throw
                    // StringIndexOutOfBoundsException.
                    url=url.substring(sharedPref.getString("wallpaper_url").length()-8);

                    // The check uses contains rather than endsWith, so the 8 characters may appear
                    // anywhere in the row's path.
                    if (Constant.photoWallpapers.get(position).wallpaperPath.contains(url))
                    {
                        binding.selectedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        binding.selectedIcon.setVisibility(View.GONE);
                    }

                }
                // The local file name is the last 8 characters of the path, so a path ending in
                // /ab12.jpg gives ab12.jpg, looked up as photo_wallpaper/ab12.jpg under
                // getFilesDir().
                String imgId=Constant.photoWallpapers.get(position).wallpaperPath.substring(Constant.photoWallpapers.get(position).wallpaperPath.length() - 8);



                // The download icon shows while the file is not stored locally
                File img = new File(context.getFilesDir(), "/photo_wallpaper/"+ imgId);

                if (!img.exists()) {
                    binding.downloadIcon.setVisibility(View.VISIBLE);
                }
                else {
                    if (position==0)
                    {
                        binding.downloadIcon.setVisibility(View.VISIBLE);
                    }
                    binding.downloadIcon.setVisibility(View.GONE);

                }

                // This runs after the file check, so rows 0 to 2 never show the download icon
                // whatever that check decided.
                if (position==0 || position==1 || position==2)
                {
                    binding.downloadIcon.setVisibility(View.GONE);
                }
                break;
            }


            default: {
                VideoWallpaperViewHolder bindingHolder=(VideoWallpaperViewHolder)holder;
                WallpaperList bindingModel=Constant.videoWallpapers.get(position);


                // Video rows load their preview from the video itself through Glide into wallpaperImage.
                Glide.with(bindingHolder.owner.context).load(bindingModel.wallpaperPath).centerCrop().placeholder(R.drawable.ic_launcher_background).into(bindingHolder.binding.wallpaperImage);

                // Video rows pass 7 where photo rows pass 4.
                bindingHolder.itemView.setOnClickListener(new ItemClickListener(this, position, 7));
                SharedPref sharedPref=new SharedPref(context);

                // Same selected-row check as for photo rows, using the same 8-character slice of
                // wallpaper_url.
                if (sharedPref.getString("wallpaper_url").length()!=0)
                {
                    sharedPref=new SharedPref(context);
                    String url=sharedPref.getString("wallpaper_url");
                    sharedPref=new SharedPref(context);
                    url=url.substring(sharedPref.getString("wallpaper_url").length()-8);

                    if (Constant.videoWallpapers.get(position).wallpaperPath.contains(url))
                    {
                        bindingHolder.binding.selectedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        bindingHolder.binding.selectedIcon.setVisibility(View.GONE);
                    }

                }
                // Video file names take the last 11 characters: a path of length 50 gives
                // substring(39). Unlike photo rows, no position hides the download icon.
                String imgId=Constant.videoWallpapers.get(position).wallpaperPath.substring(Constant.videoWallpapers.get(position).wallpaperPath.length() - 11);
                File img = new File(context.getFilesDir(), "/video_wallpaper/"+ imgId);


                if (!img.exists()) {
                    bindingHolder.binding.downloadIcon.setVisibility(View.VISIBLE);
                }
                else {

                    bindingHolder.binding.downloadIcon.setVisibility(View.GONE);
                }
            }}
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Both branches inflate row_wallpaper. The holder class must match the cast that onBindViewHolder makes
        // for the same viewType.
        switch (viewType) {
            case 0: {
                RowWallpaperBinding binding = RowWallpaperBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // Each holder receives this adapter as well as the binding.
                return new PhotoWallpaperViewHolder(this, binding);}
            default: {
                RowWallpaperBinding binding = RowWallpaperBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new VideoWallpaperViewHolder(this, binding );
            }
        }
    }
    /**
     * Takes no list, because rows come from the Constant list that viewType picks; the Fragment is
     * only stored.
     */
    public WallpaperAdapter(int viewType, Context context, Fragment items) {

        this.viewType = viewType;
        this.context=context;

        this.items = items;
    }
}
