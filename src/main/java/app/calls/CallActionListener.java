/*
 * Runs one of several actions for the number shown on a call information screen, chosen by the
 * action code fixed at construction. Code 0 places a phone call, 1 opens a WhatsApp chat, 2 opens
 * the SMS composer, 3 adds the number to the system blocked list, and any other code just closes
 * the screen. Every action reads the number from the activity's phoneNumber field. Codes 0, 2 and
 * the default disable the clicked view and post an EnableViewRunnable to it 150 ms later.
 */
package app.calls;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import com.karumi.dexter.Dexter;
import com.peltenex.wallpaper.theme.activity.CallInformationActivity;
import com.peltenex.wallpaper.theme.utils.Utility;

public final class CallActionListener implements View.OnClickListener {

  public final int action;
  public final CallInformationActivity activity;

  @Override
  public final void onClick(View clickedView) {
    CallInformationActivity activity = this.activity;
    switch (action) {
        case 0:
            final CallInformationActivity context = activity.activity;
            final String text = activity.phoneNumber;
                // Without CALL_PHONE permission, the call is handed to PlaceCallPermissionListener
                // through a Dexter permission request. Otherwise it is placed directly through
                // TelecomManager with an empty extras bundle, and any failure is dropped silently.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Dexter.withContext(context)
                            .withPermission(Manifest.permission.CALL_PHONE)
                            .withListener(new PlaceCallPermissionListener(context,text))
                            .check();
                } else {
                    try {
                        final Uri uri = Uri.fromParts("tel", text, null);
                        final Bundle callInfo = new Bundle();

                        ((TelecomManager) context.getSystemService(context.TELECOM_SERVICE))
                                .placeCall(uri, callInfo);

                    } catch (Exception e) {
                    }
                }
            // The screen is finished whether the call was placed or the permission request is
            // still pending.
            activity.finish();
            clickedView.setEnabled(false);
            clickedView.postDelayed(new EnableViewRunnable(clickedView,0), 150);
            break;
        case 1:
            CallInformationActivity contextt = activity.activity;
            final String phone = activity.phoneNumber;
            String contact = phone;
            try {
                // Strips common separators, then builds an international number with no plus sign.
                // Example: "+1 (555) 0100" becomes "15550100". "0123 456" becomes the SIM country
                // code followed by "123456", dropping the leading zero. Any other start just gets
                // the country code prefixed. If anything throws, the raw number is used.
                String stripped = phone.replace("?", "").replace("(", "").replace(")", "")
                        .replace("-", "").replace(" ", "").replace("/", "").replace(".", "");
                if (stripped.startsWith("+")) {
                    contact = stripped.replaceAll("[\\D]", "");
                } else {
                    if (stripped.startsWith("0")) {
                        contact = Utility.getSimCountryCode(contextt) + stripped
                                .replaceAll("[\\D]", "").substring(1);
                    } else {
                        contact = Utility.getSimCountryCode(contextt) + stripped;
                    }
                }
            } catch (Exception ignored) {
            }

            final Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);

            whatsappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            final String waAppPackage = "com.whatsapp";

            whatsappIntent.setPackage(waAppPackage);
            final String url = "https://api.whatsapp.com/send?phone=" + contact;
            whatsappIntent.setData(Uri.parse(url));

            // The intent is started only if a matching activity resolves; otherwise a toast
            // reports it. The screen closes in both cases.
            if (whatsappIntent.resolveActivity(activity.activity.getPackageManager()) != null) {
                activity.activity.startActivity(whatsappIntent);
            } else {
                Toast.makeText(activity.activity, "Whatsapp  not installed in your phone",
                        Toast.LENGTH_SHORT).show();
            }
            activity.finish();
            break;

        case 2:
            try {
                // If starting the SMS composer fails, the error is ignored and the view is never
                // disabled.
                Intent intent2 = new Intent("android.intent.action.SENDTO",
                        Uri.parse("smsto:" + activity.phoneNumber));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.activity.startActivity(intent2);
                clickedView.setEnabled(false);
                clickedView.postDelayed(new EnableViewRunnable(clickedView,1), 150);
            } catch (Exception e) {
            }
            break;

        case 3:
                String textt = activity.phoneNumber;
                // An empty number skips the insert and the toast, but the runnable is still
                // posted.
                if (!textt.equals("")) {

                    ContentValues values = new ContentValues();
                    values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, textt);

                    activity.activity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                    try {
                        Toast.makeText(activity, "User Blocked Successfully", Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
                clickedView.postDelayed(new EnableViewRunnable(clickedView,2), 150);
            break;
        default:
            clickedView.setEnabled(false);
            clickedView.postDelayed(new EnableViewRunnable(clickedView,3), 150);
            activity.finish();
            break;
    }

  }

  public CallActionListener (final CallInformationActivity activity,
      int action) {
    this.action = action;
    this.activity = activity;
  }
}
