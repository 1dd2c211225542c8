/*
 * Routes clicks on the call history detail screen to the activity, with the variant fixed at
 * construction picking which action runs. Most variants just call an activity method with the
 * clicked view. Variant 10 toggles the contact's favourite state in place, updating the DAO, the
 * label and the icon together.
 */
package app.calls;

import android.util.TypedValue;
import android.view.View;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

public final /* synthetic */ class CallHistoryClickListener implements View.OnClickListener {
    public final /* synthetic */ ViewCallHistoryInfoActivity activity;

    public /* synthetic */ CallHistoryClickListener(ViewCallHistoryInfoActivity viewCallHistoryInfoActivity, int i) {
        this.variant = i;
        this.activity = viewCallHistoryInfoActivity;
    }


    /**
     * Chosen by the caller for each view; any value outside 0 to 12 falls to the default branch,
     * deleteConfirmed.
     */
    public final /* synthetic */ int variant;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.activity.callIntentNumber(view);
                return;
            case 1:
                this.activity.onBackClick(view);
                return;
            case 2:
                this.activity.editContact(view);
                return;
            case 3:
                this.activity.sendMessage(view);
                return;
            case 4:
                this.activity.callContact(view);
                return;
            case 5:
                this.activity.onWhatsAppClick(view);
                return;
            case 6:
                this.activity.sendEmail(view);
                return;
            case 7:
                this.activity.addNewContact(view);
                return;
            case 8:
                this.activity.addToExistingContact(view);
                return;
            case 9:
                this.activity.shareContact(view);
                return;
            case 10:
                // Both theme icons are resolved first, the selected one for a favourite and the
                // plain one otherwise, so either branch can set its icon.
                ViewCallHistoryInfoActivity viewCallHistoryInfoActivity = this.activity;
                TypedValue typedValue = new TypedValue();
                viewCallHistoryInfoActivity.getTheme().resolveAttribute(R.attr.ic_fav_sel_icon, typedValue, true);
                TypedValue typedValue2 = new TypedValue();
                viewCallHistoryInfoActivity.getTheme().resolveAttribute(R.attr.ic_fav_icon, typedValue2, true);
                // Membership is checked by the contact id looked up from the phone number, and a
                // present id is removed using that same lookup.
                if (viewCallHistoryInfoActivity.favouriteDao.hasContact(PhoneBook.lookupContactId(viewCallHistoryInfoActivity, viewCallHistoryInfoActivity.phoneNumber))) {
                    // The favourite row for this contact is deleted through the DAO, in one
                    // transaction.
                    viewCallHistoryInfoActivity.favouriteDao.delete(PhoneBook.lookupContactId(viewCallHistoryInfoActivity, viewCallHistoryInfoActivity.phoneNumber));
                    viewCallHistoryInfoActivity.favouriteText.setText(viewCallHistoryInfoActivity.getResources().getString(R.string.add_to_fav));
                    viewCallHistoryInfoActivity.favouriteIcon.setImageResource(typedValue2.resourceId);
                    return;
                }
                // The insert uses the activity's contactId field, not the looked-up id, so the two
                // must match for the next click to find the row.
                viewCallHistoryInfoActivity.favouriteDao.insertContact(new ContactsList(viewCallHistoryInfoActivity.contactId));
                // After adding, the label offers removal and the icon shows the selected state,
                // the reverse of the branch above.
                viewCallHistoryInfoActivity.favouriteText.setText(viewCallHistoryInfoActivity.getResources().getString(R.string.remove_fav));
                viewCallHistoryInfoActivity.favouriteIcon.setImageResource(typedValue.resourceId);
                return;
            case 11:
                this.activity.showDeleteDialog(view);
                return;
            case 12:
                this.activity.showBlockDialog(view);
                return;
            default:
                this.activity.deleteConfirmed(view);
                return;
        }
    }
}
