package recents;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.peltenex.wallpaper.theme.model.RingtoneItemItem;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import java.io.File;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import download.RingtoneDownloadTask;

/**
 * One click handler for the ringtone sheet's actions, selected by mode (0 set, 1 open); the
 * contact picker's mode 2 comes back with its screen. owner and data are cast according to
 * mode, so mode must match the constructor that was used.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object data;
    public final int position;

    // Used for modes 0 and 1 (ringtone list)
    public ActionClickListener(RingtoneListFragment adapter, int position, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.position = position;
        this.data = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // Sets the ringtone, downloading it first when it is not stored yet
            case 0: {
                RingtoneListFragment adapter = (RingtoneListFragment) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) data;

                // Without write-settings access, the user is sent to the settings screen with
                // request code 101, and nothing is set on this click.
                if (!Settings.System.canWrite(adapter.requireContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + adapter.requireContext().getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.startActivityForResult(intent, 101);
                } else {
                    // The local file name is the last 7 characters of the ringtone URL
                    RingtoneItemItem item = (RingtoneItemItem) adapter.ringtones.get(position);
                    // Example: a URL ending "tone_12.mp3" gives "_12.mp3". URLs shorter than 7
                    // characters throw here. URLs that share their last 7 characters share one
                    // file.
                    String fileName = item.path.substring(item.path.length() - 7);
                    File fileRing = new File(adapter.requireContext().getFilesDir(), fileName);
                    if (!fileRing.exists()) {
                        if (UtilsIos.isNetworkAvailable(adapter.requireContext())) {
                            final RingtoneListFragment finalAdapter = adapter;
                            RingtoneDownloadTask task = new RingtoneDownloadTask(finalAdapter,
                                    ((RingtoneItemItem) finalAdapter.ringtones.get(position)).path);
                            String[] args = new String[1];
                            args[0] = ((RingtoneItemItem) adapter.ringtones.get(position)).path;
                            // The download runs on its own; the dialog below closes without
                            // waiting for it.
                            task.execute(args);
                        } else {
                            Toast.makeText(adapter.requireContext(), "Oops! No internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The list is refreshed only on this path, where the file already existed.
                        adapter.setRingtoneFromFile(fileRing);
                        adapter.adapter.notifyDataSetChanged();
                    }
                }
                // The dialog is dismissed on every path of this case, including the settings
                // redirect.
                dialog.dismiss();
                break;
            }

            // Opens the ringtone URL
            case 1: {
                RingtoneListFragment adapter = (RingtoneListFragment) owner;
                BottomSheetDialog dialog = (BottomSheetDialog) data;

                RingtoneItemItem item = (RingtoneItemItem) adapter.ringtones.get(position);
                Uri uri = Uri.parse(item.path);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                adapter.startActivity(intent);
                dialog.dismiss();
                break;
            }

        }
    }
}
