package tasks;

import android.net.Uri;
import android.telecom.Call;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ParentCallActivity;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

/**
 * Runs on a background thread: looks the number up in the contacts, then shows the name (or the
 * number), the number and the contact's photo (or the default avatar) on the call screen.
 */
public final class CallInfoTask implements Runnable {
    public final ParentCallActivity activity;
    public final String number;
    public final Call call;
    public final int id;

    public CallInfoTask(ParentCallActivity activity, String number, Call call, int id) {
        this.activity = activity;
        this.number = number;
        this.call = call;
        this.id = id;
    }

    @Override
    public void run() {
        // Both lookups run here, off the UI thread; views are touched only inside runOnUiThread.
        String name = PhoneBook.lookupContactDisplayName(activity, number);
        String photoUri = PhoneBook.lookupContactPhotoUri(activity, number);
        activity.runOnUiThread(() -> {
            activity.contactNameText.setText(name != null ? name : number);
            // The number line is emptied when the name line already shows the number.
            activity.contactNumberText.setText(name != null ? number : "");
            if (photoUri != null) {
                activity.userAvatar.setImageURI(Uri.parse(photoUri));
            } else {
                // Setting the default avatar here keeps a photo from an earlier call from staying
                // on screen.
                activity.userAvatar.setImageResource(R.drawable.ic_name);
            }
        });
    }
}
