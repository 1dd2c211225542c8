/*
 * Handles the right-hand button of the speed-dial dialog by checking the other button's label. If
 * that label reads the edit string, a number is saved for the slot and it gets called. Otherwise
 * the contact list opens so a number can be picked.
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

public final class SpeedDialCallClickListener implements View.OnClickListener {
    public final SpeedDialFragment fragment;
    public final TextView actionButton;
    public final Dialog dialog;
    public final String number;

    public void onClick(View view) {
        Fragment fragment = this.fragment;
        boolean equals = actionButton.getText().toString().equals(fragment.getString(R.string.edit));
        // The dialog is closed before either branch, so it is gone even when only a permission
        // request follows.
        dialog.dismiss();
        if (equals) {
            // Without CALL_PHONE it only requests it, with code 103, and
            // the user must tap again to call.
            if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{"android.permission.CALL_PHONE"}, 103);
            } else {
                // When this app is the default dialer, the call goes through PhoneBook and an
                // empty number is skipped. Otherwise an ACTION_CALL intent is sent.
                if (((TelecomManager) fragment.getContext().getSystemService("telecom")).getDefaultDialerPackage().equals(fragment.getContext().getPackageName())) {
                    if (!number.equals("")) {
                        PhoneBook.placeCall(fragment.getActivity(), number);
                        return;
                    }
                    return;
                }
                try {
                    Intent intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + number));
                    fragment.startActivity(intent);
                } catch (Exception unused) {
                    // Starting the call activity can throw, for example when no app handles the
                    // intent. The user then gets a toast instead.
                    Toast.makeText(fragment.getContext(), "Error: Call", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Opens the contact list tagged with from="speedDialCall" and finishes the hosting
            // activity.
            Intent intent2 = new Intent(fragment.getContext(), ViewContactListNewActivity.class);
            intent2.putExtra("from", "speedDialCall");
            fragment.startActivity(intent2);
            fragment.getActivity().finish();
        }
    }

    public SpeedDialCallClickListener(SpeedDialFragment speedDialFragment, TextView textView, Dialog dialog, String str) {
        this.fragment = speedDialFragment;
        actionButton = textView;
        this.dialog = dialog;
        number = str;
    }
}
