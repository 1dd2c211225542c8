/*
 * Downloads a call-button zip, unpacks it into app storage and makes it the selected style.
 * onPreExecute shows a loading dialog and stores it on the fragment. doInBackground saves the file
 * from params[0] to files/call_btn/, named after the callBtnList entry at position. onPostExecute
 * extracts it into files/call_btn/unzip/<name>/, saves that name as "call_btn_style" and refreshes
 * the list. The downloadedFile field carries the zip from the background step to the post step,
 * and each post-step path that has it set deletes it.
 */
package recents;

import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import com.peltenex.wallpaper.theme.model.CallBtnList;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import adapter.CallBtnAdapter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class CallBtnDownloadTask extends AsyncTask {
    /**
     * Set only after the target path passes the folder check, so it stays null when the download
     * fails before that point.
     */
    public File downloadedFile;
    public final CallButtonFragment fragment;
    public final int position;

    @Override
    public Object doInBackground(Object[] params) {
        String[] strArr = (String[]) params;
        try {
            URLConnection openConnection = new URL(strArr[0]).openConnection();
            openConnection.connect();
            // The length comes from this first connection. The bytes are read through a second
            // stream opened on the same URL.
            int contentLength = openConnection.getContentLength();
            InputStream inputStream = new BufferedInputStream(new URL(strArr[0]).openStream());
            String name = ((CallBtnList) Constant.callBtnList.get(position)).name;
            String str = fragment.requireContext().getFilesDir() + "/call_btn/";
            new File(str).mkdirs();
            File target = new File(str + name);
            // Rejects names that resolve outside call_btn. For example, "../x" resolves beside
            // that folder and throws, and the catch turns that into a null result.
            if (!isInside(new File(str), target)) {
                throw new IOException("Invalid file name: " + name);
            }
            this.downloadedFile = target;
            OutputStream fileOutputStream = new FileOutputStream(downloadedFile.getPath());
            byte[] data = new byte[1024];
            long total = 0;
            while (true) {
                int read = inputStream.read(data);
                if (read == -1) {
                    break;
                }
                total += read;
                // Percent done, computed as a long before the int cast. For example, 512 of 2048
                // bytes gives 100*512/2048 = 25.
                publishProgress(new Integer[]{Integer.valueOf((int) ((100 * total) / contentLength))});
                fileOutputStream.write(data, 0, read);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
            // Returning the URL marks success. Any exception returns null, which onPostExecute
            // treats as failure.
            return strArr[0];
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        super.onPostExecute((String) obj);
        // With the fragment detached, the zip is removed and nothing else is touched, including
        // the dialog.
        if (fragment.getContext() == null) {
            if (downloadedFile != null) {
                downloadedFile.delete();
            }
            return;
        }
        if (obj == null) {
            if (downloadedFile != null) {
                downloadedFile.delete();
            }
            fragment.dialog.dismiss();
            return;
        }
        String name = ((CallBtnList) Constant.callBtnList.get(position)).name;
        String str = fragment.requireContext().getFilesDir() + "/call_btn/unzip/" + name + "/";
        try {
            // The same containment check keeps the per-style folder from climbing out of unzip
            // through its name.
            if (!isInside(new File(fragment.requireContext().getFilesDir() + "/call_btn/unzip/"), new File(str))) {
                throw new IOException("Invalid folder name: " + name);
            }
            new File(str).mkdirs();
            File targetBase = new File(str);
            FileInputStream fileInputStream = new FileInputStream(downloadedFile.getPath());
            ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                } else if (!isInside(targetBase, new File(str + nextEntry.getName()))) {
                    // Entries that would escape the target folder are skipped.
                    continue;
                } else if (nextEntry.isDirectory()) {
                    new File(str + nextEntry.getName()).mkdirs();
                } else {
                    // Parent folders are made here too, since a file entry can arrive without a
                    // separate directory entry before it.
                    new File(str + nextEntry.getName()).getParentFile().mkdirs();
                    FileOutputStream fileOutputStream = new FileOutputStream(str + nextEntry.getName());
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    byte[] data = new byte[1024];
                    while (true) {
                        int read = zipInputStream.read(data);
                        if (read == -1) {
                            break;
                        }
                        bufferedOutputStream.write(data, 0, read);
                    }
                    bufferedOutputStream.close();
                    // Closes the current entry before the loop asks for the next one.
                    zipInputStream.closeEntry();
                    fileOutputStream.close();
                }
            }
            zipInputStream.close();
        } catch (Exception unused) {
            downloadedFile.delete();
            fragment.dialog.dismiss();
            return;
        }
        // Runs only once extraction has succeeded.
        new SharedPref(fragment.requireContext());
        SharedPref.putString("call_btn_style", name);
        downloadedFile.delete();
        CallBtnAdapter callBtnAdapter = new CallBtnAdapter(fragment.requireContext(), Constant.callBtnList, fragment);
        ((RecyclerView) fragment.binding.rvCallBtn).setAdapter(callBtnAdapter);
        fragment.dialog.dismiss();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        fragment.dialog = UtilsIos.createLoadingDialog(fragment.requireContext());
        fragment.dialog.show();
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. Appending the
     * separator keeps a sibling such as call_btn2 from matching a base of call_btn.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
    }

    public CallBtnDownloadTask(CallButtonFragment callButtonClassFragment, int position) {
        super();
        fragment = callButtonClassFragment;
        this.position = position;
    }
}
