/*
 * Places a call to a fixed number once Dexter reports the calling permission granted. The call
 * goes through TelecomManager.placeCall with a tel: URI. If that throws, an ACTION_CALL intent is
 * tried, and a toast appears when no activity can take it. A denial does nothing, and a rationale
 * request simply continues the request.
 */
package app.calls;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.peltenex.wallpaper.theme.activity.CallInformationActivity;

import androidx.core.app.ActivityCompat;

public final class PlaceCallPermissionListener implements PermissionListener {
    public final Context context;
    public final String phoneNumber;

    public PlaceCallPermissionListener(CallInformationActivity activity, String phoneNumber) {
        this.context = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        String number = this.phoneNumber;
        Context context = this.context;
        try {
            // If CALL_PHONE is still not granted, nothing happens, because no exception is thrown
            // to reach the fallback.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                TelecomManager service = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                service.placeCall(Uri.fromParts("tel", number, null), new Bundle());
            }
        } catch (Exception e) {
            // Fall back to the plain call intent when the telecom service cannot place the call
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            // FLAG_ACTIVITY_NEW_TASK lets the start work from whatever Context the listener holds.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, "Could not find an activity to place the call.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // The request continues without showing an explanation, so the system permission prompt
        // appears again.
        token.continuePermissionRequest();
    }
}
