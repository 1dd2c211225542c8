/*
 * Displays the call-button style packs as a list and marks the selected one. Each row loads its
 * accept and decline images with Glide. It shows a download icon when the pack has not been
 * unzipped under the app's files directory. It marks the row whose style matches the one saved in
 * SharedPref. Row clicks go to ItemClickListener type 0, which saves the style or starts a
 * download and then installs a fresh adapter, so every row binds again against the new
 * preferences. The holder keeps a reference back to this adapter, which is how binding reaches the
 * context.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.CallBtnList;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import databinding.RowCallBtnBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CallBtnAdapter extends RecyclerView.Adapter<CallBtnViewHolder> {
    /**
     * CallBtnList entries, cast when each row is bound. The list is stored as passed in, not
     * copied, so the caller's later changes show up here.
     */
    public final List buttons;
    public final Context context;
    /**
     * Read again from SharedPref on each bind, so it holds whatever style was saved most recently.
     */
    public String selectedStyle;
    /**
     * ItemClickListener type 0 casts this to CallButtonFragment, so the host passed in must be
     * that fragment.
     */
    public final CallButtonHost listener;

    public CallBtnAdapter(Context context, ArrayList arrayList, CallButtonHost onItemClickListener) {
        this.context = context;
        this.buttons = arrayList;
        this.listener = onItemClickListener;
    }

    @Override
    public final CallBtnViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        RowCallBtnBinding binding =
                RowCallBtnBinding.inflate(
                        LayoutInflater.from(recyclerView.getContext()), recyclerView, false);
        // Passing this adapter lets the holder reach the context used for Glide.
        return new CallBtnViewHolder(this, binding);
    }

    @Override
    public final int getItemCount() {
        return this.buttons.size();
    }

    @Override
    public final void onBindViewHolder(CallBtnViewHolder holder, int i) {
        CallBtnViewHolder callBtnViewHolder = holder;
        Context context = this.context;
        List list = this.buttons;
        // Position i indexes the buttons list directly, so row order follows the list order.
        CallBtnList callBtn = (CallBtnList) list.get(i);

        RowCallBtnBinding rowCallBtnBinding = callBtnViewHolder.binding;
        // Until the image loads, the row shows the bundled answer and decline notification icons
        // as placeholders.
        Glide.with(callBtnViewHolder.adapter.context).load(callBtn.acceptImage).centerCrop()
                .placeholder(R.drawable.ic_ans_call_notification).into(rowCallBtnBinding.ivAccept);
        Glide.with(callBtnViewHolder.adapter.context).load(callBtn.declineImage).centerCrop()
                .placeholder(R.drawable.ic_decline_call_notification).into(rowCallBtnBinding.ivDecline);

        // The listener captures position i at bind time, and its click handler reads
        // Constant.callBtnList at that same index.
        ItemClickListener itemClickListener = new ItemClickListener(this, i, 0);
        callBtnViewHolder.itemView.setOnClickListener(itemClickListener);

        try {
            String pack_name = ((CallBtnList) list.get(i)).name;
            // For example, a pack named style2 maps to <filesDir>/call_btn/unzip/style2.
            // ItemClickListener checks this same path to choose between saving the style and
            // downloading it.
            File unzip_path = new File(context.getFilesDir() + "/call_btn/unzip/" + pack_name);
            // An existing unzipped folder means the pack is already downloaded, so the download
            // icon is hidden.
            if (unzip_path.exists()) {
                rowCallBtnBinding.ivDownload.setVisibility(View.GONE);
            } else {
                rowCallBtnBinding.ivDownload.setVisibility(View.VISIBLE);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        new SharedPref(context);
        // Re-read on every bind so that the rebuilt adapter reflects the style the click just
        // stored.
        this.selectedStyle = SharedPref.getString("call_btn_style");
        new SharedPref(context);
        // Rows are recycled, so the mark is cleared first. Otherwise a holder that marked another
        // position would keep its tick.
        rowCallBtnBinding.ivSelected.setVisibility(View.GONE);
        // While the default style flag is set, no row gets a selection mark.
        if (SharedPref.getBoolean("default_call_btn_style")) {
            return;
        }
        // Style names map to fixed positions: "styleN" marks row N-1, up to style6. The list order
        // must keep that mapping. ivSelected is hidden above and only made visible here.
        boolean equals = this.selectedStyle.equals("style1");
        ImageView imageView = rowCallBtnBinding.ivSelected;
        if (equals && i == 0) {
            imageView.setVisibility(View.VISIBLE);
        } else if (this.selectedStyle.equals("style2") && i == 1) {
            imageView.setVisibility(View.VISIBLE);
        } else if (this.selectedStyle.equals("style3") && i == 2) {
            imageView.setVisibility(View.VISIBLE);
        } else if (this.selectedStyle.equals("style4") && i == 3) {
            imageView.setVisibility(View.VISIBLE);
        } else if (this.selectedStyle.equals("style5") && i == 4) {
            imageView.setVisibility(View.VISIBLE);
        } else if (this.selectedStyle.equals("style6")) {
            if (i == 5) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

}
