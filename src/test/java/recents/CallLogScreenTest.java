/*
 * Tests the call log screen on four calls that setUp adds to the device call log before the
 * activity starts. The lists fill after setup returns, so setUp and the reload test wait with
 * await until an adapter reaches the expected state. One test switches to the missed tab and
 * checks which numbers it lists. The other deletes a call and expects both lists to reload.
 */
package recents;

import static com.peltenex.wallpaper.theme.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;

import com.peltenex.wallpaper.theme.Device;
import com.peltenex.wallpaper.theme.activity.ViewCallLogsActivity;
import com.peltenex.wallpaper.theme.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The call log screen (ViewCallLogsActivity) on calls that the test puts in the call log.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogScreenTest {
    private ViewCallLogsActivity screen;

    @Before
    public void setUp() throws Exception {
        Device.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        // isEditMode is static, so it is reset here so that an earlier test cannot leave the
        // screen in edit mode.
        Constant.isEditMode = false;
        Device.call("5550100", CallLog.Calls.INCOMING_TYPE, 4000L, "12");
        Device.call("5550199", CallLog.Calls.MISSED_TYPE, 3000L, "0");
        Device.call("5550142", CallLog.Calls.OUTGOING_TYPE, 2000L, "30");
        // 5550142 has both an outgoing and a missed call, so the lists below can be checked for
        // how repeat numbers are handled.
        Device.call("5550142", CallLog.Calls.MISSED_TYPE, 1000L, "0");
        screen = Robolectric.buildActivity(ViewCallLogsActivity.class).setup().get();
        // The adapters are set only after loading finishes, so the test waits for missedAdapter
        // rather than reading it straight away.
        await(() -> screen.missedAdapter != null);
    }

    @Test
    public void eachTabShowsTheCallsOfItsKind() {
        // Four calls give three items because the two calls from 5550142 count as one entry in the
        // all list.
        assertEquals(3, screen.allAdapter.getItemCount());
        assertEquals(View.VISIBLE, screen.allLayout.getVisibility());
        screen.missedTabLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.missedLayout.getVisibility());
        assertEquals(View.GONE, screen.allLayout.getVisibility());
        assertEquals(2, screen.missedAdapter.getItemCount());
        assertEquals("5550199", ((com.peltenex.wallpaper.theme.model.ContactHistoryBean) screen.missedAdapter.items.get(0)).number);
        // The missed list keeps the order the calls were added, 5550199 (third argument 3000)
        // before 5550142 (1000).
        assertEquals("5550142", ((com.peltenex.wallpaper.theme.model.ContactHistoryBean) screen.missedAdapter.items.get(1)).number);
    }

    @Test
    public void aChangeInTheCallLogReloadsTheOpenLists() throws Exception {
        // Deleting 5550199 leaves one missed call, and the all list drops from 3 to 2 (5550100 and
        // 5550142).
        screen.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "number = ?", new String[]{"5550199"});
        await(() -> screen.missedAdapter.getItemCount() == 1);
        assertEquals(2, screen.allAdapter.getItemCount());
    }
}
