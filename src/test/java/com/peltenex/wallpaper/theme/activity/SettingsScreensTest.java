/*
 * Robolectric tests of the settings hub and its detail host. The hub test clicks each row, runs
 * queued main-thread work with idle, reads the started intent with nextStarted, and then builds
 * SettingDetailActivity for several flags with openDetail to check each page's title and the
 * fragment in frame_container. Further tests cover recreation, the offline guard on rows that need
 * a network, the stored dark-mode choice as the main menu comes back in it, the overlay permission
 * intent from general settings, and expanding and collapsing a help answer.
 */
package com.peltenex.wallpaper.theme.activity;

import static com.peltenex.wallpaper.theme.MainLooper.idle;
import static com.peltenex.wallpaper.theme.activity.SettingsTestSupport.nextStarted;
import static com.peltenex.wallpaper.theme.activity.SettingsTestSupport.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.icontact.icalldialerpad.phonecall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import recents.BlockedUsersFragment;
import recents.DarkModeFragment;
import recents.GeneralSettingsFragment;
import recents.HelpFragment;
import recents.QuickResponseFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** Each hub row opens its own page: the "fragmentFlag" it sends, then that page's title and fragment. */
    @Test
    public void eachSettingsRowOpensItsOwnDetailScreen() {
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each pair is a hub row id and the fragmentFlag that row must send; the table skips flag
        // 8, and the language row is checked on its own because it starts a different activity.
        int[][] rowToPage = {
                {R.id.rl_general_setting, 0}, {R.id.rl_manage_speed, 1}, {R.id.rl_change_wallpaper, 2},
                {R.id.rl_button_style, 3}, {R.id.rl_call_blocker, 4}, {R.id.rl_change_ringtone, 5},
                {R.id.rl_quick_response, 6}, {R.id.rl_call_annoucher, 7}, {R.id.rl_fake_call, 9},
                {R.id.rl_dark_mode, 10}, {R.id.rl_help_support, 11}};
        // nextStarted takes each intent off the queue, so every row's check sees only the intent
        // that row started.
        for (int[] pair : rowToPage) {
            hub.findViewById(pair[0]).performClick();
            idle();
            Intent intent = nextStarted();
            assertEquals(SettingDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(pair[1], intent.getIntExtra("fragmentFlag", -1));
        }
        hub.findViewById(R.id.rl_language).performClick();
        idle();
        Intent language = nextStarted();
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        // The language screen gets FromSetting 2 instead of a fragment flag.
        assertEquals(2, language.getIntExtra("FromSetting", 0));

        // Each entry is a flag, the title string expected for it and the fragment class expected
        // in frame_container; only these five pages are checked this way.
        Object[][] pages = {
                {0, R.string.general_setting, GeneralSettingsFragment.class},
                {4, R.string.call_blocker, BlockedUsersFragment.class},
                {6, R.string.quick_response, QuickResponseFragment.class},
                {10, R.string.dark_mode, DarkModeFragment.class},
                {11, R.string.help, HelpFragment.class}};
        for (Object[] page : pages) {
            SettingDetailActivity detail = openDetail((Integer) page[0]);
            // getString resolves the title through the activity's own resources, so the comparison
            // holds for whatever text the string resource has.
            assertEquals(detail.getString((Integer) page[1]), ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
            Fragment shown = detail.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            assertEquals(page[2], shown.getClass());
        }
    }

    /** Recreated, as on rotation, a page keeps the one fragment it restores and adds no second. */
    @Test
    public void aRecreatedPageShowsItsFragmentOnce() {
        // setup runs the whole start so there is saved state for recreate to restore.
        ActivityController<SettingDetailActivity> page = Robolectric.buildActivity(SettingDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingDetailActivity.class).putExtra("fragmentFlag", 11)).setup();
        // recreate destroys and rebuilds the activity as a rotation would; the fragment manager
        // restores the fragment itself, so the count stays 1 only if the host adds no second one
        // on the new create.
        page.recreate();
        idle();
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().size());
    }

    /** Pages 2, 3 and 5 open only with a network; offline the hub stays and says so. */
    @Test
    public void onlinePagesStayClosedOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how these tests model being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        hub.findViewById(R.id.rl_change_wallpaper).performClick();
        idle();
        // No intent at all: offline, the hub blocks the row instead of starting the page.
        assertNull(nextStarted());
        assertEquals("Oops! No internet connection", ShadowToast.getTextOfLatestToast());
        // General settings, flag 0, needs no network, so it still opens offline.
        hub.findViewById(R.id.rl_general_setting).performClick();
        idle();
        assertEquals(0, nextStarted().getIntExtra("fragmentFlag", -1));
    }

    /** Light, dark and system: the choice is stored and the main menu comes back in that theme. */
    @Test
    public void darkModeChoiceIsStoredAndTheAppComesBackInIt() {
        // Arguments are the row to tap, the int expected in preferences and the background colour
        // resource: light stores 0, dark 1, system default 2.
        assertThemeAfterChoosing(R.id.ll_dark, 1, R.color.settings_bg_dark);
        assertThemeAfterChoosing(R.id.ll_light, 0, R.color.settings_bg_light);
        // With system default the background follows the configuration: light before night mode is
        // set, dark after.
        assertThemeAfterChoosing(R.id.ll_system_default, 2, R.color.settings_bg_light);
        // "+night" adds night mode to the current Robolectric qualifiers, which the last
        // system-default check relies on.
        RuntimeEnvironment.setQualifiers("+night");
        assertThemeAfterChoosing(R.id.ll_system_default, 2, R.color.settings_bg_dark);
    }

    /**
     * Taps one row on the dark-mode page, then checks the int stored under "dark_light_mode" in
     * "appname_prefs" (-1 if missing), that the page finishes and starts the main menu, and that
     * the menu built from that intent resolves bgColor to the expected colour; finally it reopens
     * the page to check the tick.
     */
    private void assertThemeAfterChoosing(int row, int stored, int background) {
        SettingDetailActivity detail = openDetail(10);
        detail.findViewById(row).performClick();
        idle();
        assertEquals(stored, RuntimeEnvironment.getApplication()
                .getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).getInt("dark_light_mode", -1));
        assertTrue(detail.isFinishing());
        Intent next = nextStarted();
        assertEquals(ViewMainMenuActivity.class.getName(), next.getComponent().getClassName());
        // The menu is built from the very intent the page started and only created, and its theme
        // is then read.
        ViewMainMenuActivity menu = Robolectric.buildActivity(ViewMainMenuActivity.class, next).create().get();
        TypedValue value = new TypedValue();
        // With resolveRefs true the attribute is followed to its colour resource, so resourceId
        // tells which colour the theme picked.
        menu.getTheme().resolveAttribute(R.attr.bgColor, value, true);
        assertEquals(background, value.resourceId);

        // The page shows the stored choice's tick when it opens again.
        SettingDetailActivity again = openDetail(10);
        // Maps the stored value back to its tick: 0 is light, 1 is dark, anything else is system
        // default.
        int tick = stored == 0 ? R.id.iv_light : stored == 1 ? R.id.iv_dark : R.id.iv_system_default;
        assertEquals(View.VISIBLE, again.findViewById(tick).getVisibility());
    }

    /** General settings: the call-back-screen row opens the draw-over-apps permission page for this app. */
    @Test
    public void callBackScreenRowOpensTheOverlayPermissionPage() {
        SettingDetailActivity detail = openDetail(0);
        detail.findViewById(R.id.call_back_screen).performClick();
        Intent intent = nextStarted();
        // The overlay-permission settings action, with a package URI so it opens on this app.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:" + detail.getPackageName(), intent.getDataString());
    }

    /** Help: a question opens its answer and turns its arrow up; a second tap closes it again. */
    @Test
    public void helpAnswersExpandAndCollapse() {
        SettingDetailActivity detail = openDetail(11);
        View answer = detail.findViewById(R.id.ll_ans_3);
        ImageView arrow = detail.findViewById(R.id.iv_qu_3);
        // Answers start collapsed.
        assertEquals(View.GONE, answer.getVisibility());
        detail.findViewById(R.id.ll_qu_3).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        // getCreatedFromResId gives the drawable resource the arrow was loaded from, so it shows
        // which arrow is set.
        assertEquals(R.drawable.ic_arrow_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // Answer 1 stays hidden, so opening one question leaves the others closed.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_ans_1).getVisibility());
        detail.findViewById(R.id.ll_qu_3).performClick();
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(R.drawable.ic_arrow_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }
}
