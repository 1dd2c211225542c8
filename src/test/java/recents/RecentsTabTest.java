/*
 * Builds the main menu activity under Robolectric over a call log seeded through Device, then
 * checks the recents tab's lists and where its taps lead: calls, the history screen, the full
 * call-log screen and deletions. setUp clears the static RecentsFragment.instance, builds the
 * activity, waits for the new fragment and its adapter, and lays out both lists. That layout
 * matters because row() only finds view holders in a list laid out since its last change. After a
 * tap, a test reads the started Intent from the activity's shadow and builds the history screen
 * from it where needed.
 */
package recents;

import static com.peltenex.wallpaper.theme.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.Device;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.activity.ViewCallLogsActivity;
import com.peltenex.wallpaper.theme.activity.ViewMainMenuActivity;
import com.peltenex.wallpaper.theme.model.ContactHistoryBean;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.PhoneBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The main menu's recents tab on calls that the test puts in the call log.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentsTabTest {
    private ActivityController<ViewMainMenuActivity> controller;
    private RecentsFragment recents;

    @Before
    public void setUp() throws Exception {
        Device.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_PHONE_STATE);
        // A static flag, so an edit-mode toggle left by an earlier test in the same run would
        // otherwise carry over into this one.
        Constant.isEditMode = false;
        // Two calls of one number in a row make one entry; the missed call of another number is last.
        Device.call("5550100", CallLog.Calls.OUTGOING_TYPE, 3000L, "61");
        // The third argument is the call's date, as the history test reads 3000 and 2000 back
        // through PhoneBook.formatCallDate; 3000 > 2000 > 1000 puts both 5550100 calls at the top.
        Device.call("5550100", CallLog.Calls.INCOMING_TYPE, 2000L, "5");
        Device.call("5550199", CallLog.Calls.MISSED_TYPE, 1000L, "0");
        // Cleared so the await below only passes once the fragment of the activity built next has
        // registered itself, not one left from an earlier test.
        RecentsFragment.instance = null;
        controller = Robolectric.buildActivity(ViewMainMenuActivity.class).setup();
        // Polls until both the instance and its adapter exist, since every test reads the adapter
        // or its rows right after setUp.
        await(() -> RecentsFragment.instance != null && RecentsFragment.instance.adapter != null);
        recents = RecentsFragment.instance;
        // Lays out at 1080 by 1920 so the RecyclerView binds holders for its rows; without it
        // findViewHolderForAdapterPosition gives null and row() throws.
        layout(recents.binding.recentAllRecyclerView);
        layout(recents.binding.recentMissedRecyclerView);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * A position with no bound holder gives null here and a NullPointerException on itemView, so
     * the list must be laid out after its latest change.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.contactNameTextView)).getText().toString();
    }

    /**
     * getCreatedFromResId gives the drawable resource the icon was loaded from, so it can be
     * compared with R.drawable ids.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.outgoingImg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheCallLogGroupedNewestFirstWithTypes() {
        RecyclerView all = recents.binding.recentAllRecyclerView;
        // Three calls give two entries: the adjacent 5550100 calls merge into one, shown as
        // 555-0100 with the count "(2) " (trailing space included), and the older missed call
        // stays apart.
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("555-0100 (2) ", name(row(all, 0)));
        // The merged entry shows the outgoing icon, the type of its newest call at 3000.
        assertEquals(R.drawable.ic_out_going, icon(row(all, 0)));
        assertEquals("555-0199", name(row(all, 1)));
        assertEquals(R.drawable.ic_misscall, icon(row(all, 1)));
        RecyclerView missed = recents.binding.recentMissedRecyclerView;
        assertEquals(1, missed.getAdapter().getItemCount());
        assertEquals("555-0199", name(row(missed, 0)));
    }

    @Test
    public void tappingAnEntryCallsItsNumber() {
        // Row 1 is 5550199; the ACTION_CALL intent carries the stored digits, not the dashed form
        // shown in the list.
        row(recents.binding.recentAllRecyclerView, 1).findViewById(R.id.infoLayout).performClick();
        Intent call = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550199", call.getDataString());
    }

    @Test
    public void editModeDeletesTheChosenEntryFromTheCallLog() {
        recents.binding.llEdit.performClick();
        assertEquals("Done", recents.binding.tvEditRecentCalls.getText().toString());
        // Laid out again after the edit toggle so the rows are rebound and show the delete icon.
        layout(recents.binding.recentAllRecyclerView);
        View first = row(recents.binding.recentAllRecyclerView, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_delete_recent_call).getVisibility());
        first.findViewById(R.id.iv_delete_recent_call).performClick();
        // Deleting the merged entry removes both of its 5550100 calls from the log, leaving only
        // the missed call.
        assertEquals(Arrays.asList("5550199"), Device.callNumbers());
        assertEquals(1, recents.adapter.getItemCount());
    }

    private ViewCallHistoryInfoActivity openHistory(int position) {
        // viewBtn starts the history screen through the main looper, so the looper is idled before
        // the started intent is read; that intent is then given to a newly built history activity.
        row(recents.binding.recentAllRecyclerView, position).findViewById(R.id.viewBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent history = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ViewCallHistoryInfoActivity.class.getName(), history.getComponent().getClassName());
        return Robolectric.buildActivity(ViewCallHistoryInfoActivity.class, history).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theViewButtonOpensTheHistoryOfExactlyThatNumber() {
        LinearLayout logs = openHistory(0).findViewById(R.id.layout_logs);
        // Both 5550100 calls of the merged row appear, newest first, each with its date, type
        // label and the duration string given to Device.call.
        assertEquals(2, logs.getChildCount());
        assertEquals(PhoneBook.formatCallDate(3000L), text(logs.getChildAt(0), R.id.call_date));
        assertEquals("Outgoing Call", text(logs.getChildAt(0), R.id.call_type));
        assertEquals("61", text(logs.getChildAt(0), R.id.call_duration));
        assertEquals(PhoneBook.formatCallDate(2000L), text(logs.getChildAt(1), R.id.call_date));
        assertEquals("Incoming Call", text(logs.getChildAt(1), R.id.call_type));
        assertEquals("5", text(logs.getChildAt(1), R.id.call_duration));
    }

    @Test
    public void editOnAnUnknownNumbersHistoryDoesNothing() {
        ViewCallHistoryInfoActivity history = openHistory(0);
        // Drops any start queued while the screen was set up, so the null below reflects the edit
        // tap alone; 5550100 belongs to no contact here.
        shadowOf(history).clearNextStartedActivities();
        history.editContactView.performClick();
        assertNull(shadowOf(history).getNextStartedActivity());
        assertFalse(history.isFinishing());
    }

    @Test
    public void theLastRowsShowAllButtonOpensTheCallLogScreen() {
        View last = row(recents.binding.recentAllRecyclerView, 1);
        assertEquals(View.GONE, row(recents.binding.recentAllRecyclerView, 0).findViewById(R.id.button_show_all_history).getVisibility());
        last.findViewById(R.id.button_show_all_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewCallLogsActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageFromTheHistoryGoesToAnUnsavedNumberOrToTheContactsChosenNumber() throws Exception {
        ViewCallHistoryInfoActivity unsaved = openHistory(0);
        // With 5550100 unsaved, the number card hides and message goes straight to an sms: URI
        // with the number.
        await(() -> unsaved.cardPhoneNumbers.getVisibility() == View.GONE);
        unsaved.messageLayout.performClick();
        assertEquals("sms:5550100", shadowOf(unsaved).getNextStartedActivity().getDataString());

        // Two rows of one contact with 5550199 and 5550177, so row 1 of the list now belongs to a
        // contact with two numbers.
        Device.addContacts(new String[]{"9", "Ann Lee", "5550199", null}, new String[]{"9", "Ann Lee", "5550177", null});
        ViewCallHistoryInfoActivity contact = openHistory(1);
        await(() -> contact.phoneNumbers.size() == 2);
        contact.messageLayout.performClick();
        // With two numbers, the message tap shows a "Message in" chooser; option 1 is the second
        // number, 5550177.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals("Message in", ((TextView) chooser.findViewById(R.id.label_header)).getText().toString());
        ((LinearLayout) chooser.findViewById(R.id.layout_option)).getChildAt(1).performClick();
        assertEquals("sms:5550177", shadowOf(contact).getNextStartedActivity().getDataString());
    }

    @Test
    public void swipeDeleteRemovesOnlyTheRowsCallsWhileEditDeleteRemovesAllOfTheNumbers() throws Exception {
        // An older call of the first number, apart from its newer ones: a third row.
        Device.call("5550100", CallLog.Calls.INCOMING_TYPE, 500L, "9");
        // The extra call at 500 comes after the missed 5550199 call, so the list becomes 5550100
        // (3000, 2000), 5550199, 5550100 (500): three rows after the reload.
        recents.loadCallLog();
        await(() -> recents.adapter.getItemCount() == 3);
        layout(recents.binding.recentAllRecyclerView);
        // The row's delete button is clicked directly, without a swipe; it removes only the two
        // calls of row 0, so the log keeps the missed call and the 500 call.
        row(recents.binding.recentAllRecyclerView, 0).findViewById(R.id.delete).performClick();
        assertEquals(Arrays.asList("5550199", "5550100"), Device.callNumbers());
        recents.binding.llEdit.performClick();
        layout(recents.binding.recentAllRecyclerView);
        // After that delete, row 1 is the remaining 5550100 entry; the edit-mode delete removes
        // every call of that number.
        row(recents.binding.recentAllRecyclerView, 1).findViewById(R.id.iv_delete_recent_call).performClick();
        assertEquals(Arrays.asList("5550199"), Device.callNumbers());
    }

    @Test
    public void aCallPlacedFromTheListReloadsItOnReturn() throws Exception {
        row(recents.binding.recentAllRecyclerView, 1).findViewById(R.id.infoLayout).performClick();
        Device.call("5550199", CallLog.Calls.OUTGOING_TYPE, 9000L, "3");
        // The call at 9000 is recorded while the activity is away; pause then resume makes the
        // fragment reload.
        controller.pause().resume();
        await(() -> ((ContactHistoryBean) recents.adapter.items.get(0)).historyDetails.get(0).date == 9000L);
        // Newest first the log is 5550199 at 9000, 5550100 at 3000 and 2000, then 5550199 at 1000,
        // so the two 5550199 calls stay apart and give three rows.
        assertEquals(3, recents.adapter.getItemCount());
    }
}
