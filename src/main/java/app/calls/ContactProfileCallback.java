package app.calls;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.model.ContactDetailModel;
import com.peltenex.wallpaper.theme.utils.ContactAsyncObserver;

import java.util.ArrayList;

/**
 * Fills the name and the phone-number card of a contact's details once its numbers have loaded:
 * one row per number, a tap calls it, a long press says it was copied, its block label opens the
 * block dialog. Without numbers the card hides.
 */
public final class ContactProfileCallback implements ContactAsyncObserver.ContactAsyncObserverListener {
    public final ViewCallHistoryInfoActivity activity;

    public ContactProfileCallback(ViewCallHistoryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContactDetailsLoaded(ArrayList numbers, String name, Bitmap photo) {
        // contactName stays null when there is no name; only the shown text falls back to
        // phoneNumber.
        activity.contactName = name;
        activity.contactNameView.setText(name != null ? name : activity.phoneNumber);
        // numbers must not be null. When it is empty, the card hides and the layout is left
        // untouched.
        if (numbers.size() == 0) {
            activity.cardPhoneNumbers.setVisibility(View.GONE);
            return;
        }
        activity.cardPhoneNumbers.setVisibility(View.VISIBLE);
        LinearLayout layout = activity.findViewById(R.id.layout_numbers);
        // Rows from an earlier callback are removed so they are not duplicated.
        layout.removeAllViews();
        for (int i = 0; i < numbers.size(); i++) {
            ContactDetailModel model = (ContactDetailModel) numbers.get(i);
            // With a null parent, the row root's layout_* attributes are dropped, and addView
            // gives it LinearLayout's default params.
            View row = activity.getLayoutInflater().inflate(R.layout.row_contact_details_number_email, null);
            layout.addView(row);
            MaterialTextView textBlock = row.findViewById(R.id.text_block);
            // Numbers are appended in row order, so a chooser position picks phoneNumbers in that
            // same order.
            activity.phoneNumbers.add(model.value);
            // Only the last row hides its divider; a single number is also the last row.
            if (i == numbers.size() - 1) {
                row.findViewById(R.id.view_divider).setVisibility(View.GONE);
            }
            ((MaterialTextView) row.findViewById(R.id.txt_contact_details_contact_type)).setText(model.type);
            ((MaterialTextView) row.findViewById(R.id.txt_contact_details_contact_number)).setText(model.value);
            // The label reflects model.blocked as it was when the numbers loaded.
            textBlock.setText(model.blocked ? R.string.unblock : R.string.block);
            textBlock.setOnClickListener(new BlockDialogClickListener(activity, model, textBlock, 0));
            row.setOnClickListener(new ContactClickListener(activity, model, 0));
            row.setOnLongClickListener(new CopyTextLongClickListener(activity, model, 0));
        }
    }
}
