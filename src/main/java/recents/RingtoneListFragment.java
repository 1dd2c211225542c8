/*
 * Shows a list of bundled ringtones read from JSON once media or storage access is granted, and
 * can make a chosen file the device's default ringtone. onCreateView binds the required views into
 * binding or throws naming the first missing one; onResume toggles between the list and a
 * permission panel; onViewCreated loads a banner, asks for the write-settings permission when it
 * is missing, builds the list and wires the grant button. setRingtoneFromFile writes the file into
 * the media store by one of two routes depending on API level and reports the outcome with a
 * toast.
 */
package recents;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.RingtoneItemItem;
import com.peltenex.wallpaper.theme.utils.SharedPref;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.ActivityTask;
import app.calls.BaseActivity;
import ads.AdManager2;
import adapter.MultiTypeAdapter;
import adapter.RingtoneListView;
import binding.MergedScreenBinding;
import listeners.ScreenClickListener;

/**
 * Implements RingtoneListView so it can be handed to MultiTypeAdapter as the third argument.
 */
public class RingtoneListFragment extends Fragment implements RingtoneListView {
    public MultiTypeAdapter adapter;
    /**
     * Raw list filled with RingtoneItemItem entries in onViewCreated and passed to the adapter
     * after parsing.
     */
    public ArrayList ringtones;
    public MergedScreenBinding binding;
    public Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_layout_ringtone_list, container, false);
        // id tracks the view being looked up so the exception at the end can name whichever one is
        // missing.
        int id = R.id.anim_iv_decline;
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.anim_iv_decline);
        if (lottieAnimationView != null) {
            id = R.id.btn_grant_permission;
            MaterialButton materialButton = view.findViewById(R.id.btn_grant_permission);
            if (materialButton != null) {
                id = R.id.container_banner;
                View bannerContainer = view.findViewById(R.id.container_banner);
                if (bannerContainer != null) {
                    // The banner container is wrapped by ActivityTask.bind before the remaining
                    // lookups.
                    ActivityTask activityTask = ActivityTask.bind(bannerContainer);
                    id = R.id.ll_permission;
                    LinearLayout linearLayout = view.findViewById(R.id.ll_permission);
                    if (linearLayout != null) {
                        id = R.id.rl_ads_lay;
                        RelativeLayout relativeLayout = view.findViewById(R.id.rl_ads_lay);
                        if (relativeLayout != null) {
                            id = R.id.rv_ringtone_list;
                            RecyclerView recyclerView = view.findViewById(R.id.rv_ringtone_list);
                            if (recyclerView != null) {
                                id = R.id.tv_per_title;
                                TextView textView = view.findViewById(R.id.tv_per_title);
                                if (textView != null) {
                                    // All seven lookups succeeded; the trailing 14 is passed to
                                    // the binding constructor as is.
                                    this.binding = new MergedScreenBinding((RelativeLayout) view, lottieAnimationView, materialButton, activityTask, linearLayout, relativeLayout, recyclerView, textView, 14);
                                    return this.binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached on the first null lookup, e.g. a missing rv_ringtone_list leaves id at
        // R.id.rv_ringtone_list for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        int resultSum;
        int firstResult;
        // The permission pair depends on API level: media images and video from API 33, external
        // storage read and write before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            firstResult = ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.READ_MEDIA_IMAGES);
            resultSum = ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.READ_MEDIA_VIDEO) + firstResult;
        } else {
            firstResult = ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            resultSum = ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) + firstResult;
        }

        // Both checks return 0 when granted and -1 when denied, so any denial makes the sum
        // nonzero, e.g. 0 + -1 = -1, and hides the RecyclerView and RelativeLayout while showing
        // the LinearLayout; unlike the settings screen, overlay access is not checked here.
        if (resultSum != 0) {
            ((RecyclerView) this.binding.h).setVisibility(View.GONE);
            ((LinearLayout) this.binding.f).setVisibility(View.VISIBLE);
            ((RelativeLayout) this.binding.g).setVisibility(View.GONE);
        } else {
            ((RecyclerView) this.binding.h).setVisibility(View.VISIBLE);
            ((LinearLayout) this.binding.f).setVisibility(View.GONE);
            ((RelativeLayout) this.binding.g).setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The host activity is cast to BaseActivity, so this fragment must be hosted by one or the
        // cast throws ClassCastException.
        AdManager2.loadBannerInto((BaseActivity) this.requireActivity(), (ViewGroup) view.findViewById(R.id.container_banner));
        // Without write-settings access the system settings screen for this package opens, and its
        // result returns as request 201 in onActivityResult.
        if (!Settings.System.canWrite(this.requireContext())) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            intent.setData(Uri.parse("package:" + this.requireContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivityForResult(intent, 201);
        } else {
            // With access, the current default ringtone URI and title are resolved; getRingtone
            // may return null, so the title falls back to null.
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(this.requireContext().getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
            Ringtone ringtone = RingtoneManager.getRingtone(this.requireContext(), uri);
            String ringtoneTitle = ringtone != null ? ringtone.getTitle(this.requireContext()) : null;
        }

        // The list is rebuilt from scratch on each view creation, so returning to the fragment
        // does not duplicate entries.
        this.ringtones = new ArrayList();
        ((RecyclerView) this.binding.h).setLayoutManager(new LinearLayoutManager(requireContext()));
        String jsonData = null;

        try {
            jsonData = UtilsIos.readJsonData(this.requireContext());
            JSONObject jsonObject = new JSONObject(jsonData);
            // Expected shape: a ringtone array whose first element is itself an array of objects,
            // each with ringtone_name and ringtone_path strings.
            JSONArray jsonArray = jsonObject.getJSONArray("ringtone").getJSONArray(0);

            // Every entry becomes a RingtoneItemItem in file order; a missing key throws
            // JSONException.
            for(int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String ringtone_name = jsonObject1.getString("ringtone_name");
                String ringtone_path = jsonObject1.getString("ringtone_path");
                RingtoneItemItem ringtoneItemItem = new RingtoneItemItem();
                ringtoneItemItem.name = ringtone_name;
                ringtoneItemItem.path = ringtone_path;
                this.ringtones.add(ringtoneItemItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Built after parsing, with this fragment as its RingtoneListView and 2 as the last
        // argument.
        this.adapter = new MultiTypeAdapter(this.requireContext(), this.ringtones, this, 2);
        ((RecyclerView) this.binding.h).setAdapter(this.adapter);
        ((MaterialButton) this.binding.d).setOnClickListener(new ScreenClickListener(9, this));
        int titleRes;
        Context context;
        // Same title choice as the settings screen: mode 0 sets permission_title, 1 sets
        // permission_title1, anything else returns leaving the layout text.
        secondTitle: {
            firstTitle: {
                context = this.requireContext();
                new SharedPref(context);
                if (SharedPref.getInt("dark_light_mode") == 0) {
                    break firstTitle;
                }

                context = this.requireContext();
                new SharedPref(context);
                if (SharedPref.getInt("dark_light_mode") != 1) {
                    return;
                }
                break secondTitle;
            }

            titleRes = R.string.permission_title;
            ((TextView) this.binding.i).setText(titleRes);
            return;
        }

        titleRes = com.icontact.icalldialerpad.phonecall.R.string.permission_title1;
        ((TextView)this.binding.i).setText(titleRes);


    }

    /**
     * A null file does nothing; any exception not handled inside shows the can_not_set_ringtone
     * toast from the outer catch.
     */
    public void setRingtoneFromFile(File file) {
        if (file != null) {
            try {
                ContentValues values = new ContentValues();
                // Metadata for the new media-store row: title is the file name, size its byte
                // length, and the flags mark it as a ringtone only.
                values.put("title", file.getName());
                values.put("_size", file.length());
                Context applicationContext = this.requireContext().getApplicationContext();
                Uri fileUri = Uri.fromFile(file);
                String type;
                if ("content".equals(fileUri.getScheme())) {
                    ContentResolver contentResolver = applicationContext != null ? applicationContext.getContentResolver() : null;
                    type = contentResolver != null ? contentResolver.getType(fileUri) : null;
                } else {
                    // For a file URI the MIME type comes from the lowercased extension; e.g.
                    // tone.MP3 gives mp3 and then audio/mpeg.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.getDefault()));
                }
                // An unknown extension leaves type null, so audio/mp3 is stored instead.
                values.put("mime_type", type == null ? "audio/mp3" : type);
                values.put("artist", this.getString(R.string.app_name));
                values.put("is_ringtone", true);
                values.put("is_notification", false);
                values.put("is_alarm", false);
                values.put("is_music", false);
                byte[] bytes;
                // From API 29 (Q) the audio is copied into a new row under the external audio
                // collection; earlier versions register the file's own path through _data.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    Uri newUri = this.requireContext().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                    if (newUri != null) {
                        try {
                            OutputStream fos = this.requireContext().getContentResolver().openOutputStream(newUri);
                            bytes = null;

                            try {
                                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
                                // The whole file is read into one array sized by file.length()
                                // cast to int, so it must fit in memory and in an int length.
                                int length = (int)file.length();
                                bytes = new byte[length];
                                bis.read(bytes, 0, length);
                                bis.close();

                                if (fos != null) {
                                    fos.write(bytes);
                                    fos.close();
                                    fos.flush();

                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        throw new RuntimeException(e);
                                    }
                                }

                            } catch (IOException e) {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e1) {
                                        throw new RuntimeException(e1);
                                    }
                                }
                                return;
                            }
                        } catch (Exception e) {
                            Toast.makeText(this.requireContext(), this.getString(R.string.ringtone_feature_not_working), Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        Toast.makeText(this.requireContext(), this.getString(R.string.can_not_set_ringtone), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Runs only after the copy completed, making the new media-store row the
                    // default ringtone.
                    RingtoneManager.setActualDefaultRingtoneUri(this.requireContext(), RingtoneManager.TYPE_RINGTONE, newUri);
                    Toast.makeText(this.requireContext(), this.getString(R.string.ringtone_set_successfully), Toast.LENGTH_LONG).show();
                } else {
                    values.put("_data", file.getAbsolutePath());
                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                    if (uri != null) {
                        // Any existing row for the same path is deleted first so the insert
                        // creates a fresh entry.
                        this.requireContext().getContentResolver().delete(uri, "_data=?", new String[]{file.getAbsolutePath()});
                        Uri newUri = this.requireContext().getContentResolver().insert(uri, values);
                        if (newUri == null) {
                            Toast.makeText(this.requireContext(), this.getString(R.string.can_not_set_ringtone), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The default ringtone points at the row just inserted; a null insert
                        // result has already ended with the can_not_set_ringtone toast.
                        RingtoneManager.setActualDefaultRingtoneUri(this.requireContext(), RingtoneManager.TYPE_RINGTONE, newUri);
                        uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                        if (uri != null) {
                            this.requireContext().getContentResolver().insert(uri, values);
                        }

                        Toast.makeText(this.requireContext(), this.getString(R.string.ringtone_set_successfully), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                Toast.makeText(this.requireContext(), this.getString(R.string.can_not_set_ringtone), Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Permission results are not handled here; onResume re-evaluates the storage or media
     * permissions when the fragment is shown again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            // A cancelled or refused settings screen is ignored here.
            if (resultCode == Activity.RESULT_OK) {
                // Repeats the default-ringtone lookup from onViewCreated, with a null Ringtone
                // giving a null title.
                Uri uri = RingtoneManager.getActualDefaultRingtoneUri(this.requireContext().getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
                Ringtone ringtone = RingtoneManager.getRingtone(this.requireContext(), uri);
                String ringtoneTitle = ringtone != null ? ringtone.getTitle(this.requireContext()) : null;
            }
        }

    }
}
