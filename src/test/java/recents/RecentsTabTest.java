package recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.activity.ViewCallHistoryInfoActivity;
import com.peltenex.wallpaper.theme.activity.ViewCallLogsActivity;
import com.peltenex.wallpaper.theme.model.ContactHistoryBean;
import com.peltenex.wallpaper.theme.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The recents tab on calls that the test puts in the call log.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentsTabTest {
    private ActivityController<RecentsTabHost> controller;
    private RecentsFragment recents;

    @Before
    public void setUp() throws Exception {
        CallLogFixture.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_PHONE_STATE);
        Constant.isEditMode = false;
        // Two calls of one number in a row make one entry; the missed call of another number is last.
        CallLogFixture.call("5550100", CallLog.Calls.OUTGOING_TYPE, 3000L, "61");
        CallLogFixture.call("5550100", CallLog.Calls.INCOMING_TYPE, 2000L, "5");
        CallLogFixture.call("5550199", CallLog.Calls.MISSED_TYPE, 1000L, "0");
        controller = Robolectric.buildActivity(RecentsTabHost.class).setup();
        recents = RecentsFragment.instance;
        CallLogFixture.await(() -> recents.adapter != null);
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

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.contactNameTextView)).getText().toString();
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.outgoingImg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheCallLogGroupedNewestFirstWithTypes() {
        RecyclerView all = recents.binding.recentAllRecyclerView;
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("555-0100 (2) ", name(row(all, 0)));
        assertEquals(R.drawable.ic_out_going, icon(row(all, 0)));
        assertEquals("555-0199", name(row(all, 1)));
        assertEquals(R.drawable.ic_misscall, icon(row(all, 1)));
        RecyclerView missed = recents.binding.recentMissedRecyclerView;
        assertEquals(1, missed.getAdapter().getItemCount());
        assertEquals("555-0199", name(row(missed, 0)));
    }

    @Test
    public void tappingAnEntryCallsItsNumber() {
        row(recents.binding.recentAllRecyclerView, 1).findViewById(R.id.infoLayout).performClick();
        Intent call = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550199", call.getDataString());
    }

    @Test
    public void editModeDeletesTheChosenEntryFromTheCallLog() {
        recents.binding.llEdit.performClick();
        assertEquals("Done", recents.binding.tvEditRecentCalls.getText().toString());
        layout(recents.binding.recentAllRecyclerView);
        View first = row(recents.binding.recentAllRecyclerView, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_delete_recent_call).getVisibility());
        first.findViewById(R.id.iv_delete_recent_call).performClick();
        assertEquals(Arrays.asList("5550199"), CallLogFixture.numbers());
        assertEquals(1, recents.adapter.getItemCount());
    }

    @Test
    public void theViewButtonOpensTheEntrysCallHistoryAndTheLastRowTheCallLog() {
        View last = row(recents.binding.recentAllRecyclerView, 1);
        assertEquals(View.GONE, row(recents.binding.recentAllRecyclerView, 0).findViewById(R.id.button_show_all_history).getVisibility());
        last.findViewById(R.id.viewBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent history = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ViewCallHistoryInfoActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("5550199", history.getStringExtra("phone_number"));
        assertTrue(history.getBooleanExtra("show_logs", false));
        assertEquals(1, ((ContactHistoryBean) history.getSerializableExtra("contact")).historyDetails.size());
        last.findViewById(R.id.button_show_all_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewCallLogsActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swipeDeleteRemovesOnlyTheRowsCallsWhileEditDeleteRemovesAllOfTheNumbers() throws Exception {
        // An older call of the first number, apart from its newer ones: a third row.
        CallLogFixture.call("5550100", CallLog.Calls.INCOMING_TYPE, 500L, "9");
        recents.loadCallLog();
        CallLogFixture.await(() -> recents.adapter.getItemCount() == 3);
        layout(recents.binding.recentAllRecyclerView);
        row(recents.binding.recentAllRecyclerView, 0).findViewById(R.id.delete).performClick();
        assertEquals(Arrays.asList("5550199", "5550100"), CallLogFixture.numbers());
        recents.binding.llEdit.performClick();
        layout(recents.binding.recentAllRecyclerView);
        row(recents.binding.recentAllRecyclerView, 1).findViewById(R.id.iv_delete_recent_call).performClick();
        assertEquals(Arrays.asList("5550199"), CallLogFixture.numbers());
    }

    @Test
    public void aCallPlacedFromTheListReloadsItOnReturn() throws Exception {
        row(recents.binding.recentAllRecyclerView, 1).findViewById(R.id.infoLayout).performClick();
        CallLogFixture.call("5550199", CallLog.Calls.OUTGOING_TYPE, 9000L, "3");
        controller.pause().resume();
        CallLogFixture.await(() -> ((ContactHistoryBean) recents.adapter.items.get(0)).historyDetails.get(0).date == 9000L);
        assertEquals(3, recents.adapter.getItemCount());
    }
}
