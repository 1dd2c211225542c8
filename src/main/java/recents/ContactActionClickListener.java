/*
 * One click handler serves the speed-dial dialogs and picks its behaviour from the mode given at
 * construction. Each branch reads the dialog's status label, dismisses the dialog, and then acts
 * on whether that label matched "Edit". Modes 0 and default open the contact list activity, tagged
 * with the "speedDialCall" extra, only on a match. Mode 1 calls the fragment's stored speed-dial
 * number on a match and opens the contact list otherwise. The fragment must be a DialpadFragment
 * for modes 0 and 1 and a SpeedDialFragment for any other mode, or the cast in that branch throws.
 */
package recents;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

public final class ContactActionClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final Dialog dialog;
    /**
     * 0 and 1 select the DialpadFragment branches; every other value selects the SpeedDialFragment
     * branch.
     */
    public final int mode;
    public final TextView statusText;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:

                DialpadFragment dialpadFragment = (DialpadFragment) fragment;
                // The label is compared with the literal "Edit", while the default branch compares
                // it with the R.string.edit resource. It is read before dismiss() and the result
                // is kept in a local.
                boolean equals = statusText.getText().toString().equals("Edit");
                dialog.dismiss();
                if (equals) {
                    Intent intent = new Intent(dialpadFragment.getContext(), ViewContactListNewActivity.class);
                    intent.putExtra("from", "speedDialCall");
                    dialpadFragment.startActivity(intent);
                    return;
                }
                // When the label is anything other than "Edit", dismissing the dialog is the only
                // effect.
                return;
            case 1:

                DialpadFragment callerFragment = (DialpadFragment) fragment;
                boolean equals2 = statusText.getText().toString().equals("Edit");
                dialog.dismiss();
                if (equals2) {
                    String speedDialCall = callerFragment.speedDialNumber;
                    // Without CALL_PHONE, this click only requests the permission with request
                    // code 103 and returns. No call is placed, so the user has to click again once
                    // it is granted.
                    if (ContextCompat.checkSelfPermission(callerFragment.requireContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(callerFragment.requireActivity(), new String[]{"android.permission.CALL_PHONE"}, 103);
                        return;
                    } else if (((TelecomManager) callerFragment.requireContext().getSystemService("telecom")).getDefaultDialerPackage().equals(callerFragment.requireContext().getPackageName())) {
                        if (!speedDialCall.equals("")) {
                            PhoneBook.placeCall(callerFragment.getActivity(), speedDialCall);
                            return;
                        }
                        return;
                    } else {
                        // Any exception from starting the call intent is caught and shown as a
                        // long "Error: Call" toast.
                        try {
                            Intent intent2 = new Intent("android.intent.action.CALL");
                            intent2.setData(Uri.parse("tel:" + speedDialCall));
                            callerFragment.startActivity(intent2);
                            return;
                        } catch (Exception unused) {
                            Toast.makeText(callerFragment.getContext(), "Error: Call", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                } else {
                    // In mode 1 a non-"Edit" label opens the same contact list, with the same
                    // extra that mode 0 uses for "Edit".
                    Intent intent3 = new Intent(callerFragment.getContext(), ViewContactListNewActivity.class);
                    intent3.putExtra("from", "speedDialCall");
                    callerFragment.startActivity(intent3);
                    return;
                }

            default:

                SpeedDialFragment speedDialFragment = (SpeedDialFragment) fragment;
                boolean equals3 = statusText.getText().toString().equals(speedDialFragment.getString(R.string.edit));
                dialog.dismiss();
                if (equals3) {
                    Intent intent4 = new Intent(speedDialFragment.getContext(), ViewContactListNewActivity.class);
                    intent4.putExtra("from", "speedDialCall");
                    speedDialFragment.startActivity(intent4);
                    // Only this branch also finishes the host activity after launching the contact
                    // list, so Back does not return to it.
                    speedDialFragment.getActivity().finish();
                    return;
                }
                return;

        }
    }

    /**
     * The parameter order (fragment, label, dialog, mode) differs from the field order, so check
     * the order carefully at call sites.
     */
    public ContactActionClickListener(Fragment fragment, TextView statusText, Dialog dialog, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.statusText = statusText;
        this.dialog = dialog;
    }
}
