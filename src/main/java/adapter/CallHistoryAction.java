/*
 * Runs once the interstitial for a favourite row closes. It opens ViewCallHistoryInfoActivity for
 * that row's contact with logs hidden and the favourite string as title.
 */
package adapter;

import android.content.Intent;

import ads.DismissCallback;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.model.ContactsList;

public final class CallHistoryAction implements DismissCallback {
    public final FavouriteContactViewHolder holder;
    public final int index;

    public CallHistoryAction(FavouriteContactViewHolder favouriteContactViewHolder, int i) {
        this.holder = favouriteContactViewHolder;
        this.index = i;
    }

    @Override
    public final void onFinished() {
        // The item is read from the adapter when this runs, not when it was built, so index must
        // still point at the same row.
        Intent intent = new Intent(this.holder.owner.context, ViewCallHistoryInfoActivity.class);
        intent.putExtra("contact_id", ((ContactsList) this.holder.owner.items.get(this.index)).contactId);
        intent.putExtra("show_logs", false);
        intent.putExtra("title", this.holder.owner.context.getString(R.string.favourite));
        intent.putExtra("phone_number", ((ContactsList) this.holder.owner.items.get(this.index)).contactNumber);
        this.holder.owner.context.startActivity(intent);
    }
}
