package com.peltenex.wallpaper.theme.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.appcompat.app.AppCompatActivity;

import com.icontact.icalldialerpad.phonecall.R;

import java.util.List;

import app.calls.SimSelectorClickListener;

/**
 * Asks which SIM to call with (extras "type", "num" and "checksim") and calls through that SIM's
 * phone account.
 */
public class SimSelectorActivity extends AppCompatActivity {

    public static int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_sim_selector);
        // The number passed is the index into the call-capable account list, in the order that
        // list is returned. It is not a SIM slot number.
        dialog.findViewById(R.id.sim_one).setOnClickListener(new SimSelectorClickListener(this, dialog, 0));
        dialog.findViewById(R.id.sim_two).setOnClickListener(new SimSelectorClickListener(this, dialog, 1));
        // Cancelling the dialog finishes the activity, so no blank activity is left behind it.
        dialog.setOnCancelListener(d -> finish());
        dialog.show();
    }

    /**
     * Places the call through the slot's call-capable account; a slot without one, or a missing
     * permission, places nothing.
     */
    public void selectSim(String number, int slot) {
        // Reading the accounts and placing the call both need phone permissions. Without them a
        // SecurityException is thrown, and it is caught below.
        try {
            TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
            List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();
            // With a single account, slot 1 fails this check and no call is placed.
            if (slot < accounts.size()) {
                Bundle extras = new Bundle();
                extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accounts.get(slot));
                // Uri.fromParts throws NullPointerException on a null number. That exception is
                // not caught here.
                telecomManager.placeCall(Uri.fromParts("tel", number, null), extras);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
