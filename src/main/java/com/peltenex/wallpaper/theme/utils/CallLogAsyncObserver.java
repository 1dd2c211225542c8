package com.peltenex.wallpaper.theme.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;

import com.peltenex.wallpaper.theme.model.ContactHistoryBean;
import com.peltenex.wallpaper.theme.model.HistoryDetailBean;

import java.util.ArrayList;

/**
 * Reads the call log off the main thread, newest first, and hands the listener two lists of
 * ContactHistoryBean on the main thread: all calls and missed calls. Consecutive calls of one
 * number (and, in the missed list, of one number's missed calls) form one entry.
 */
public class CallLogAsyncObserver {

    public interface CallLogAsyncObserverListener {
        /**
         * Both lists hold ContactHistoryBean entries.
         */
        void onCallLogsLoaded(ArrayList allCallLogs, ArrayList missedCallLogs);
    }

    public final Context context;
    // Passed as is by the callers; the load is the same either way.
    public final boolean flag;

    public CallLogAsyncObserver(Context context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }

    public void setCallback(CallLogAsyncObserverListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<ContactHistoryBean> all = new ArrayList<>();
            ArrayList<ContactHistoryBean> missed = new ArrayList<>();
            try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
                            CallLog.Calls.CACHED_NUMBER_LABEL, CallLog.Calls.TYPE, CallLog.Calls.DATE,
                            CallLog.Calls.DURATION},
                    null, null, CallLog.Calls.DATE + " DESC")) {
                // The loop is skipped when the cursor is null, for example when the provider is
                // unavailable.
                while (cursor != null && cursor.moveToNext()) {
                    HistoryDetailBean detail = new HistoryDetailBean();
                    // Column indexes follow the projection: 0 _ID, 4 TYPE, 5 DATE, 6 DURATION; add
                    // reads 1 NUMBER, 2 CACHED_NAME, 3 CACHED_NUMBER_LABEL.
                    detail.callId = cursor.getLong(0);
                    detail.callType = cursor.getInt(4);
                    detail.date = cursor.getLong(5);
                    detail.duration = cursor.getString(6);
                    // A missed call's detail object goes into both lists; the same instance is
                    // shared.
                    add(all, cursor, detail);
                    if (detail.callType == CallLog.Calls.MISSED_TYPE) {
                        add(missed, cursor, detail);
                    }
                }
            } catch (Exception e) {
                // Without READ_CALL_LOG the lists stay empty.
                e.printStackTrace();
            }
            // Posted after a failure too, so the listener is always called, possibly with empty
            // lists.
            mainHandler.post(() -> listener.onCallLogsLoaded(all, missed));
        }).start();
    }

    private static void add(ArrayList<ContactHistoryBean> list, Cursor cursor, HistoryDetailBean detail) {
        String number = cursor.getString(1);
        ContactHistoryBean last = list.isEmpty() ? null : list.get(list.size() - 1);
        // Only the last entry is compared, so runs merge but repeats do not: calls from A, A, B, A
        // give three entries (A with 2 calls, B, A). A null number never merges and gets an entry
        // of its own.
        if (last == null || number == null || !number.equals(last.number)) {
            last = new ContactHistoryBean();
            last.number = number;
            // Name and label come from the newest call of the run, since rows arrive newest first.
            last.name = cursor.getString(2);
            last.label = cursor.getString(3);
            list.add(last);
        }
        last.historyDetails.add(detail);
    }
}
