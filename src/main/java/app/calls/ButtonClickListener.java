/*
 * Handles the buttons of the screen where the fake caller is set up, with one listener per button
 * and the action id fixed when it is built. Saving writes the picked picture, the name and the
 * number to SharedPref under the fake_caller keys, then shows an interstitial whose callback takes
 * over. The other actions open an image picker, open the contact list or go back.
 */
package app.calls;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import ads.AdManager2;
import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;
import com.peltenex.wallpaper.theme.activity.ViewFakeCallerInformationActivity;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import java.io.ByteArrayOutputStream;

/* Click handler for the fake caller information screen; the action id picks the button. */
public final class ButtonClickListener implements android.view.View.OnClickListener {
    /**
     * Set by the creator: 0 saves, 1 picks an image, 2 opens contacts, and any other value,
     * negative ones included, goes back.
     */
    public final int action;
    public final ViewFakeCallerInformationActivity activity;

    public ButtonClickListener(ViewFakeCallerInformationActivity viewFakeCallerInformationActivity, int i) {
        this.action = i;
        this.activity = viewFakeCallerInformationActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        final ViewFakeCallerInformationActivity viewFakeCallerInformationActivity = this.activity;
        switch (i) {
            case 0:
                // The thumbnail key is written only when a picture was picked; otherwise whatever
                // thumbnail was stored earlier stays.
                if (viewFakeCallerInformationActivity.selectedBitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    viewFakeCallerInformationActivity.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    // Flag 0 is Base64.DEFAULT, so the stored text carries line breaks every 76
                    // characters.
                    String encodeToString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
                    new SharedPref(viewFakeCallerInformationActivity);
                    SharedPref.putString("fake_caller_thumb", encodeToString);
                }
                // Name and number are saved exactly as typed, empty text included, with no check
                // on either.
                String obj = ((EditText) viewFakeCallerInformationActivity.binding.nameInput).getText().toString();
                new SharedPref(viewFakeCallerInformationActivity);
                SharedPref.putString("fake_caller_name", obj);
                String obj2 = ((EditText) viewFakeCallerInformationActivity.binding.numberInput).getText().toString();
                new SharedPref(viewFakeCallerInformationActivity);
                SharedPref.putString("fake_caller_number", obj2);
                // What happens after the save is left to this callback, which the ad call
                // receives.
                BackPressCallback backPressCallback = new BackPressCallback(viewFakeCallerInformationActivity, 1);
                AdManager2.showInterstitial(viewFakeCallerInformationActivity, backPressCallback);
                return;
            case 1:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // Request code 200 is what the activity's result handler has to match to receive
                // the picked picture.
                viewFakeCallerInformationActivity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 200);
                return;
            case 2:
                Intent intent2 = new Intent(viewFakeCallerInformationActivity, ViewContactListNewActivity.class);
                intent2.putExtra("from", "fakeCall");
                viewFakeCallerInformationActivity.startActivity(intent2);
                return;
            default:
                viewFakeCallerInformationActivity.onBackPressed();
                return;
        }
    }
}
