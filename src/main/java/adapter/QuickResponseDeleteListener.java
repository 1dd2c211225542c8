/*
 * Handles a click on a quick-response row according to kind. Kind 0 only checks the adapter's
 * enabled flag. Any other kind deletes the response at the captured position: its responseId is
 * bound into a shared Room statement that runs inside a transaction. Afterwards the entry is
 * removed from the fragment's quickResponses list and that fragment's adapter is refreshed. This
 * delete path requires the adapter's host to be a QuickResponseFragment.
 */
package adapter;

import android.view.View;

import app.contacts.DialogHolder;
import com.peltenex.wallpaper.theme.model.QuickResponseList;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import recents.QuickResponseFragment;

import java.util.ArrayList;

public final class QuickResponseDeleteListener implements View.OnClickListener {
    public final int kind;
    public final QuickResponseAdapter owner;
    /**
     * Index into the fragment's quickResponses list, fixed when the listener is created.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        int currentKind = this.kind;
        QuickResponseAdapter quickResponseAdapter = this.owner;
        switch (currentKind) {
            case 0:
                if (quickResponseAdapter.enabled) {
                    ((QuickResponseListener) quickResponseAdapter.host).getClass();
                }
                return;
            default:
                QuickResponseFragment quickResponseFragment = (QuickResponseFragment) ((QuickResponseListener) quickResponseAdapter.host);
                DialogHolder dialogHolder = quickResponseFragment.quickResponseDao;
                ArrayList arrayList = quickResponseFragment.quickResponses;
                int itemPosition = this.position;
                int responseId = ((QuickResponseList) arrayList.get(itemPosition)).responseId;
                // Delete the stored response inside a database transaction
                ((RoomDatabase) dialogHolder.first).assertNotMainThread();
                // The statement comes from the SharedSQLiteStatement in dialogHolder.sixth and is
                // released in the finally block. If executeUpdateDelete throws,
                // setTransactionSuccessful is skipped, so endTransaction rolls the delete back.
                SupportSQLiteStatement statement = ((SharedSQLiteStatement) dialogHolder.sixth).acquire();
                // SQLite placeholder indexes start at 1. A responseId of 7 binds 7 to the
                // statement's first placeholder.
                statement.bindLong(1, responseId);
                ((RoomDatabase) dialogHolder.first).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((RoomDatabase) dialogHolder.first).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) dialogHolder.first).endTransaction();
                    ((SharedSQLiteStatement) dialogHolder.sixth).release(statement);
                }
                // This runs only when the transaction finished without an exception. A failed
                // delete therefore leaves both the list and the screen unchanged.
                arrayList.remove(itemPosition);
                // Refreshes every row rather than just the removed one.
                quickResponseFragment.quickResponseAdapter.notifyDataSetChanged();
                return;
        }
    }

    public QuickResponseDeleteListener(QuickResponseAdapter quickResponseAdapter, int position, int kind) {
        this.kind = kind;
        this.owner = quickResponseAdapter;
        this.position = position;
    }
}
