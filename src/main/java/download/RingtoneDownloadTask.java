package download;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import recents.RingtoneListFragment;

/**
 * Downloads the ringtone at params[0] into filesDir under its encoded URL (the name
 * MultiTypeAdapter looks for), then sets it as the phone ringtone and refreshes the list.
 */
public final class RingtoneDownloadTask extends AsyncTask<String, Void, File> {
    public final RingtoneListFragment fragment;
    public final String url;

    public RingtoneDownloadTask(RingtoneListFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    protected File doInBackground(String... params) {
        Context context = fragment.getContext();
        if (context == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), Uri.encode(params[0]));
        try (InputStream in = new URL(params[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] data = new byte[1024];
            int read;
            while ((read = in.read(data)) != -1) {
                out.write(data, 0, read);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // A screen left during the download has no context to set the ringtone with.
        if (!fragment.isAdded()) {
            return;
        }
        // setRingtoneFromFile does nothing for a null file, so a failed download only refreshes.
        fragment.setRingtoneFromFile(file);
        fragment.adapter.notifyDataSetChanged();
    }
}
