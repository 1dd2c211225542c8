/*
 * Handles taps on two screens. On the ringtone bottom sheet it either applies a ringtone or opens
 * its URL; applying it first fetches the file into app storage when no local copy exists. In the
 * contact picker it applies the tapped contact to whichever feature opened the picker. Each
 * instance is fixed when it is built, and onClick dispatches on mode to one of three branches. The
 * ringtone branches dismiss the sheet afterwards, and the contact branch finishes the picker
 * unless its "from" extra is unrecognised.
 */
package recents;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.peltenex.wallpaper.theme.activity.SuccessFunctionActivity;
import com.peltenex.wallpaper.theme.activity.ViewContactListNewActivity;
import com.peltenex.wallpaper.theme.model.ContactBean;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.model.RingtoneItemItem;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import java.io.File;

import adapter.ActivityContactAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import download.RingtoneDownloadTask;

/**
 * One click handler for three actions, selected by mode: the ringtone sheet's 0 (set) and 1
 * (open), and 2, a row of the contact picker. owner and data are cast according to mode, so mode
 * must match the constructor that was used.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    /**
     * Holds the BottomSheetDialog for modes 0 and 1, and the tapped ContactBean for mode 2.
     */
    public final Object data;
    /**
     * For modes 0 and 1, this is the index into the fragment's ringtones list.
     */
    public final int position;

    // Used for modes 0 and 1 (ringtone list)
    public ActionClickListener(RingtoneListFragment adapter, int position, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.position = position;
        this.data = dialog;
    }

    // Used for mode 2 (contact list); position is the contact's place in Constant.contacts
    public ActionClickListener(ActivityContactAdapter owner, ContactBean contactBean, int position) {
        this.mode = 2;
        this.owner = owner;
        this.data = contactBean;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Any mode other than 0 and 1 falls through to the contact branch.
        switch (mode) {
            // Sets the ringtone, downloading it first when it is not stored yet
            case 0: {
                RingtoneListFragment adapter = (RingtoneListFragment) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) data;

                // Without the system write-settings permission, the user is sent to that settings
                // screen for this package with request 101, and nothing is set on this tap. The
                // sheet is still dismissed below.
                if (!Settings.System.canWrite(adapter.requireContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + adapter.requireContext().getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.startActivityForResult(intent, 101);
                } else {
                    // The local file name is the whole ringtone URL, encoded, so each URL has its
                    // own file in filesDir.
                    RingtoneItemItem item = (RingtoneItemItem) adapter.ringtones.get(position);
                    String fileName = Uri.encode(item.path);
                    File fileRing = new File(adapter.requireContext().getFilesDir(), fileName);
                    if (!fileRing.exists()) {
                        if (UtilsIos.isNetworkAvailable(adapter.requireContext())) {
                            final RingtoneListFragment finalAdapter = adapter;
                            // The download runs as a separate task with the fragment as its owner,
                            // so this tap does not apply the ringtone itself.
                            RingtoneDownloadTask task = new RingtoneDownloadTask(finalAdapter,
                                    ((RingtoneItemItem) finalAdapter.ringtones.get(position)).path);
                            String[] args = new String[1];
                            args[0] = ((RingtoneItemItem) adapter.ringtones.get(position)).path;
                            task.execute(args);
                        } else {
                            Toast.makeText(adapter.requireContext(), "Oops! No internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A stored copy is applied at once, and notifyDataSetChanged makes every
                        // row rebind so the list reflects the new choice.
                        adapter.setRingtoneFromFile(fileRing);
                        adapter.adapter.notifyDataSetChanged();
                    }
                }
                dialog.dismiss();
                break;
            }

            // Opens the ringtone URL
            case 1: {
                RingtoneListFragment adapter = (RingtoneListFragment) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) data;

                RingtoneItemItem item = (RingtoneItemItem) adapter.ringtones.get(position);
                // item.path is treated as a URL here, and the system picks the app that handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(item.path);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                adapter.startActivity(intent);
                dialog.dismiss();
                break;
            }

            // Applies the picked contact according to the "from" extra
            default: {
                final ActivityContactAdapter adapter = (ActivityContactAdapter) owner;
                ContactBean contactBean = (ContactBean) data;

                // The picker activity is reached through the adapter's listener. Its intent must
                // carry a "from" extra, which selects the action below.
                final ViewContactListNewActivity listener =
                        (ViewContactListNewActivity) adapter.listener.owner;

                if (listener.getIntent().getStringExtra("from").equals("blockList")) {
                    ContentValues values = new ContentValues();
                    // Adds the contact's number to the system blocked-numbers provider.
                    values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER,
                            contactBean.phoneNumber);
                    listener.getContentResolver().insert(
                            BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                } else if (listener.getIntent().getStringExtra("from").equals("fakeCall")) {
                    // The fake caller reads Constant.contacts at this position.
                    Constant.selectedContactPosition = position;
                    Constant.isContactSelected = true;
                } else if (listener.getIntent().getStringExtra("from").equals("favourite")) {
                    // The id is checked first so that the same contact is stored in favourites
                    // only once.
                    if (!listener.contactDao.hasContact(contactBean.contactId)) {
                        listener.contactDao.insertContact(new ContactsList(contactBean.contactId));
                    }
                } else if (listener.getIntent().getStringExtra("from").equals("speedDialCall")) {
                    // The speed dial reads Constant.contacts at this position.
                    Constant.speedDialContactPosition = position;
                    Constant.isSpeedDialSelected = true;
                    // Unlike the fake-call case, speed dial also opens the success screen before
                    // the picker closes.
                    Intent intent = new Intent(listener, SuccessFunctionActivity.class);
                    intent.putExtra("fromSuccess", "SpeedDial");
                    listener.startActivity(intent);
                } else {
                    // An unrecognised "from" value leaves the picker open.
                    return;
                }
                // Reached for each of the four recognised "from" values.
                listener.finish();
                break;
            }

        }
    }
}
