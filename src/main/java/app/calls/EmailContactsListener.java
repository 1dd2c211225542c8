/*
 * Receives the email addresses loaded for a contact and fills the email card of the call history
 * detail screen with one row per address. Each row shows the address type and value, hides its
 * block label, and gets click and long-click listeners built with code 1. Every address value is
 * also appended to the activity's emails list, which then decides between the selected and
 * unselected mail icon. An empty result only hides the card.
 */
package app.calls;

import android.content.res.Resources.Theme;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.model.ContactDetailModel;
import com.peltenex.wallpaper.theme.utils.ContactEmailAsyncObserver;

import java.util.ArrayList;

public final class EmailContactsListener implements
    ContactEmailAsyncObserver.ContactEmailAsyncObserverListener {

  public final ViewCallHistoryInfoActivity activity;

  @Override
  public final void onEmailsLoaded(ArrayList contactDetailModel_ArrayList) {
    ViewCallHistoryInfoActivity activity = this.activity;
    if (contactDetailModel_ArrayList.size() != 0) {
      activity.emailLayout.setEnabled(true);
      activity.cardEmails.setVisibility(View.VISIBLE);
      LinearLayout linearLayout = (LinearLayout) activity
          .findViewById(R.id.layout_email);
      // Previous rows are removed so that a repeated load does not stack duplicate rows in the
      // layout.
      linearLayout.removeAllViews();

      for (int i = 0; i < contactDetailModel_ArrayList.size(); i++) {
        final ContactDetailModel contactDetailModel = (ContactDetailModel) contactDetailModel_ArrayList
            .get(i);
        View inflate = activity.getLayoutInflater()
            .inflate(R.layout.row_contact_details_number_email, null);
        linearLayout.addView(inflate);
        MaterialTextView phoneNumberTypeTextView = inflate
            .findViewById(R.id.txt_contact_details_contact_type);
        MaterialTextView phoneNumberTextView = inflate
            .findViewById(R.id.txt_contact_details_contact_number);
        MaterialTextView textBlock = inflate
            .findViewById(R.id.text_block);
        View        viewDivider      = inflate.findViewById(R.id.view_divider);
        activity.emails.add(contactDetailModel.value);

        // The last row hides its divider, so three rows show two dividers.
        if (i == contactDetailModel_ArrayList.size() - 1) {
          viewDivider.setVisibility(View.GONE);
        }
        textBlock.setVisibility(View.GONE);

        phoneNumberTypeTextView.setText(contactDetailModel.type);
        phoneNumberTextView.setText(contactDetailModel.value);

        inflate.setOnClickListener(new ContactClickListener( activity, contactDetailModel, 1 ));

        inflate.setOnLongClickListener(new CopyTextLongClickListener( activity, contactDetailModel, 1 ));
      }

      TypedValue typedValue_Sel_Mail = new TypedValue();
      Theme theme_Sel_Mail = activity.getTheme();
      // Both icons are resolved from theme attributes, so light and dark themes can supply
      // different drawables.
      theme_Sel_Mail
          .resolveAttribute(R.attr.ic_mail_icon_select, typedValue_Sel_Mail, true);

      TypedValue typedValue_Unsel_Mail = new TypedValue();
      Theme theme_Unsel_Mail = activity.getTheme();
      theme_Unsel_Mail.resolveAttribute(R.attr.ic_mail_icon, typedValue_Unsel_Mail, true);

      if (activity.emails.size() == 0) {
        activity.emailIcon.setImageResource(typedValue_Unsel_Mail.resourceId);
        return;
      }
      activity.emailIcon.setImageResource(typedValue_Sel_Mail.resourceId);
      return;
    }
    activity.cardEmails.setVisibility(View.GONE);
  }

  public EmailContactsListener(ViewCallHistoryInfoActivity activity) {
    this.activity = activity;
  }
}
