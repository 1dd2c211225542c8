/*
 * Looks up the views of the recent-call row layout once, when each row is inflated, so that
 * CallLogAdapter can bind recycled rows without searching the view tree again. The swipe view
 * carries the same id that CallLogAdapter returns from getSwipeLayoutResourceId. Each view gets
 * its listener and visibility from CallLogAdapter on every bind.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.icontact.icalldialerpad.phonecall.R;

public final class RecentCallViewHolder extends RecyclerView.ViewHolder {
    public final ImageView outgoingImg, viewBtn, userImgOut;
    /**
     * Shown only in edit mode, and clicks on it go to ItemClickListener type 6.
     */
    public final ImageView deleteRecentCall;
    public final TextView contactNameTxt, contactTxt, timeTxt, txtLetterOut, showAllButton;
    /**
     * The swipe delete action, which is wired to CallLogItemClickListener type 1.
     */
    public final LinearLayout delete;
    public final RelativeLayout infoLayout;
    public final SwipeLayout swipe;

    public RecentCallViewHolder(View itemView) {
        super(itemView);
        delete = itemView.findViewById(R.id.delete);
        // The same id that CallLogAdapter returns from getSwipeLayoutResourceId.
        swipe = itemView.findViewById(R.id.swipe);
        contactNameTxt = itemView.findViewById(R.id.contactNameTextView);
        contactTxt = itemView.findViewById(R.id.tvInfo);
        outgoingImg = itemView.findViewById(R.id.outgoingImg);
        deleteRecentCall = itemView.findViewById(R.id.iv_delete_recent_call);
        infoLayout = itemView.findViewById(R.id.infoLayout);
        viewBtn = itemView.findViewById(R.id.viewBtn);
        userImgOut = itemView.findViewById(R.id.userImgOut);
        timeTxt = itemView.findViewById(R.id.timeTxt);
        txtLetterOut = itemView.findViewById(R.id.txtLetterOut);
        showAllButton = itemView.findViewById(R.id.button_show_all_history);
    }
}
