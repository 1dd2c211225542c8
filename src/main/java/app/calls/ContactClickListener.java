/*
 * Handles a click on a contact detail row of the call history info screen: index 0 dials the
 * model's value through PhoneBook.placeCall, and any other index does nothing.
 */
package app.calls;

import android.view.View;

import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.model.ContactDetailModel;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

public final class ContactClickListener implements View.OnClickListener {
    public final int index;
    public final ViewCallHistoryInfoActivity activity;
    public final ContactDetailModel model;

    public ContactClickListener(ViewCallHistoryInfoActivity viewCallHistoryInfoActivity, ContactDetailModel contactDetailModel, int index) {
        this.index = index;
        this.activity = viewCallHistoryInfoActivity;
        this.model = contactDetailModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.index;
        ViewCallHistoryInfoActivity viewCallHistoryInfoActivity = this.activity;
        ContactDetailModel contactDetailModel = this.model;
        switch (index) {
            case 0:
                // getClass() only throws when the activity is null and has no other effect.
                viewCallHistoryInfoActivity.getClass();
                // value is passed as the number to dial, so for this row it must hold a phone
                // number.
                PhoneBook.placeCall(viewCallHistoryInfoActivity, contactDetailModel.value);
                return;
            default:
                // Other indices place no call, so a click has no visible effect.
                viewCallHistoryInfoActivity.getClass();
                return;
        }
    }
}
