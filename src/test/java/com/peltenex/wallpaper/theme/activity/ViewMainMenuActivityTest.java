/*
 * Robolectric tests of the main menu and its contacts tab, built on four contacts that
 * Device.install writes to the contacts provider before each test, only one of them with an email.
 * The Before method grants contact and phone permissions, builds the menu, switches to contacts
 * and waits through MainLooper.await until ContactsFragment's static instance has an adapter;
 * later tests reach the list, its rows and its search state through that static instance. The
 * tests cover sorting and section headers, search, the contact detail screen, the long-press
 * dialog's call, block, delete, copy and message actions, the side index, the settings icon, the
 * four back-button paths, and the start chain from PermissionActivity.
 */
package com.peltenex.wallpaper.theme.activity;

import static com.peltenex.wallpaper.theme.MainLooper.await;
import static com.peltenex.wallpaper.theme.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.Device;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.model.ContactBean;
import com.peltenex.wallpaper.theme.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.ArrayList;
import java.util.List;

import helpers.AppSettingsPrefs;
import recents.ContactsFragment;

/**
 * The main menu and its contacts tab, on contacts the test puts in the contacts provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewMainMenuActivityTest {

    /**
     * The menu built in start and used by every test in the class.
     */
    private ViewMainMenuActivity activity;

    @Before
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        // Each array is id, display name, number and an optional email; they go in unsorted and
        // "carl" is lower case, yet it still files under the C section.
        Device.install(new String[]{"3", "carl Jung", "5550103", null}, new String[]{"1", "Bob Marley", "5550101", null},
                new String[]{"2", "Alice Smith", "5550102", "alice@example.com"}, new String[]{"4", "Bea Arthur", "5550104", null});
        activity = Robolectric.buildActivity(ViewMainMenuActivity.class).setup().get();
        // The menu opens on the recents page; the contacts page loads once it is the current one.
        activity.binding.llContacts.performClick();
        // The wait matters: names() and row() read the adapter through the static instance and
        // would throw while it is still null.
        await(() -> ContactsFragment.instance.adapter != null);
    }

    @Test
    public void theStartChainReachesTheMainMenuWithItsThreeTabs() {
        // All six are granted so PermissionActivity's button moves straight on to the main menu.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS);
        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        permissions.findViewById(R.id.tvAction).performClick();
        Intent next = shadowOf(permissions).getNextStartedActivity();

        // The menu is built from the intent PermissionActivity started, so it gets whatever extras
        // that intent carries.
        ViewMainMenuActivity menu = Robolectric.buildActivity(ViewMainMenuActivity.class, next).setup().get();
        // currentActivity is a static field; it must point at this newest menu, not at the one
        // built in start.
        assertEquals(menu, ViewMainMenuActivity.currentActivity);
        // Bluetooth is still missing, so the menu asks for its three permissions again.
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(menu).getLastRequestedPermission().requestedPermissions[2]);
        for (View tab : new View[]{menu.binding.llFavourite, menu.binding.llRecent, menu.binding.llContacts}) {
            assertEquals(View.VISIBLE, tab.getVisibility());
        }
        // It opens on the recents tab.
        assertEquals(activity.getColor(R.color.app_main_color), menu.binding.tvRecent.getCurrentTextColor());
    }

    /**
     * Collects display names in adapter order, casting each item to ContactBean.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ContactsFragment.instance.adapter.getCount(); i++) {
            names.add(((ContactBean) ContactsFragment.instance.adapter.getItem(i)).displayName);
        }
        return names;
    }

    /**
     * Asks the adapter for a fresh row view with no convertView, parented to the contacts
     * ListView, so any position's header and click targets can be read without scrolling.
     */
    private View row(int position) {
        ListView list = ContactsFragment.instance.binding.rvContacts;
        return ContactsFragment.instance.adapter.getView(position, null, list);
    }

    @Test
    public void showsThreeTabsAndTheContactsSortedUnderTheirLetters() {
        assertEquals("Favourites", activity.binding.tvFavourite.getText().toString());
        assertEquals("Recents", activity.binding.tvRecent.getText().toString());
        assertEquals("Contacts", activity.binding.tvContacts.getText().toString());
        // Clicked again although start already switched tabs; the search row must show while
        // contacts is the current tab.
        activity.binding.llContacts.performClick();
        assertEquals(View.VISIBLE, activity.binding.relSearch.getVisibility());

        // Alphabetical order puts "carl Jung" last although the contacts went in starting with it.
        assertEquals(List.of("Alice Smith", "Bea Arthur", "Bob Marley", "carl Jung"), names());
        // Sections are the contacts' first letters, upper-cased and without repeats: two B names
        // give one B and "carl" gives C.
        assertEquals("[A, B, C]", java.util.Arrays.toString(ContactsFragment.instance.adapter.getSections()));
        // Row 1, Bea Arthur, is the first B name, so its header shows "B"; row 2, Bob Marley,
        // shares the letter and hides the header.
        TextView header = row(1).findViewById(R.id.header_text);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("B", header.getText().toString());
        assertEquals(View.GONE, row(2).findViewById(R.id.header_text).getVisibility());
    }

    @Test
    public void searchNarrowsByNameAndNumberAndAnEmptySearchRestores() throws Exception {
        activity.binding.relSearch.performClick();
        assertEquals(View.VISIBLE, activity.binding.searchLyt.getVisibility());

        // "bo" matches only Bob Marley by name; the count is polled because the list updates after
        // the text changes.
        activity.binding.searchContact.setText("bo");
        await(() -> ContactsFragment.instance.adapter.getCount() == 1);
        assertEquals(List.of("Bob Marley"), names());
        // "0104" matches the end of 5550104, so the search also looks at numbers.
        activity.binding.searchContact.setText("0104");
        await(() -> names().equals(List.of("Bea Arthur")));
        // Empty text brings back all four contacts.
        activity.binding.searchContact.setText("");
        await(() -> ContactsFragment.instance.adapter.getCount() == 4);
    }

    @Test
    public void openingOneShowsItsNumbersAndEmailsAndFavouritesIt() throws Exception {
        // Row 0 is Alice Smith, the one contact with an email.
        row(0).findViewById(R.id.root_click).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        ViewCallHistoryInfoActivity info = Robolectric.buildActivity(ViewCallHistoryInfoActivity.class, details).setup().get();
        // Numbers and emails fill in after setup, so the test polls until one of each has arrived.
        await(() -> info.phoneNumbers.size() == 1 && info.emails.size() == 1);

        assertEquals("Alice Smith", info.contactNameView.getText().toString());
        View number = ((ViewGroup) info.findViewById(R.id.layout_numbers)).getChildAt(0);
        assertEquals("5550102", ((TextView) number.findViewById(R.id.txt_contact_details_contact_number)).getText().toString());
        View email = ((ViewGroup) info.findViewById(R.id.layout_email)).getChildAt(0);
        assertEquals("alice@example.com", ((TextView) email.findViewById(R.id.txt_contact_details_contact_number)).getText().toString());
        // A long press on the email row copies its text to the clipboard.
        email.performLongClick();
        assertEquals("alice@example.com", ((ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        info.favouriteLayout.performClick();
        // Favouriting stores the contact id "2" in Room, and the label flips to the remove
        // wording.
        assertTrue(DBDataBase.getInstance(info).getDao().hasContact("2"));
        assertEquals("Remove from Favourites", info.favouriteText.getText().toString());
    }

    /**
     * Clears searchQuery first so await can tell when this press's data has arrived: it turns
     * non-null once the contact's numbers and name are in. Returns the dialog opened by the long
     * press.
     */
    private Dialog longPress(int position) throws Exception {
        ContactsFragment.instance.searchQuery = null;
        row(position).findViewById(R.id.root_click).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The contact's numbers and name arrive in the background.
        await(() -> ContactsFragment.instance.searchQuery != null);
        return dialog;
    }

    @Test
    public void callPlacesTheChosenNumberThroughTelecom() throws Exception {
        TelecomManager telecom = activity.getSystemService(TelecomManager.class);
        // A phone account registered as a call provider and set as the default for the tel scheme,
        // plus one active subscription, so the call is placed through telecom.
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName("android", "Sim"), "1");
        shadowOf(telecom).setDefaultOutgoingPhoneAccount("tel", sim);
        telecom.registerPhoneAccount(PhoneAccount.builder(sim, "SIM").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        shadowOf(activity.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo());

        Dialog dialog = longPress(0);
        assertEquals("5550102", ((TextView) dialog.findViewById(R.id.tvMobileNumber)).getText().toString());
        // The first Call tap only reveals the number row; tapping that row dials.
        dialog.findViewById(R.id.rl_call).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_call_info).getVisibility());
        dialog.findViewById(R.id.rl_call_info).performClick();
        // A one-number contact is dialled with no chooser.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        // getOnlyOutgoingCall fails unless exactly one call was placed, so this also shows the
        // number was dialled once.
        assertEquals(Uri.fromParts("tel", "5550102", ""), shadowOf(telecom).getOnlyOutgoingCall().address);
    }

    @Test
    public void blockAddsTheNumberToTheBlockedNumbers() throws Exception {
        // Position 2 is Bob Marley, number 5550101.
        Dialog dialog = longPress(2);
        dialog.findViewById(R.id.rl_block).performClick();
        // Block asks in a second dialog, and tv_block is its confirm button; delete reuses the
        // same id below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_block).performClick();

        assertEquals(List.of("5550101"), Device.blockedNumbers());
        // The action dialog stays open and its label turns to "Unblock".
        assertEquals("Unblock", ((TextView) dialog.findViewById(R.id.tvBlockText)).getText().toString());
    }

    @Test
    public void deleteRemovesTheContact() throws Exception {
        // Position 3 is carl Jung, id "3".
        Dialog dialog = longPress(3);
        dialog.findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_block).performClick();

        assertFalse(dialog.isShowing());
        // The list reloads to three contacts after the delete.
        await(() -> ContactsFragment.instance.adapter.getCount() == 3);
        assertEquals(List.of("Alice Smith", "Bea Arthur", "Bob Marley"), names());
        // Each Device.contacts row holds the id at index 0, so no row with id "3" is left in the
        // provider.
        assertTrue(Device.contacts().stream().noneMatch(p -> p[0].equals("3")));
    }

    @Test
    public void theSettingsIconOpensTheSettingsAfterTheInterstitial() throws Exception {
        activity.binding.imgSetting.performClick();
        // The settings screen starts only after the interstitial step, so the test polls with
        // peek, which leaves the intent queued for the read below.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSideIndexMovesTheListToTheTouchedLetter() {
        // Calls the sidebar listener directly with section 2, "C"; the list selects position 3,
        // carl Jung, the first C row.
        ContactsFragment.instance.binding.sectionSidebar.listener.onTouchLetterSection(2, "C");
        assertEquals(3, ContactsFragment.instance.binding.rvContacts.getSelectedItemPosition());
    }

    @Test
    public void copyAndMessageUseTheContactsNumber() throws Exception {
        // Position 1 is Bea Arthur, number 5550104.
        Dialog dialog = longPress(1);
        dialog.findViewById(R.id.rl_copy).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("5550104", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        dialog.findViewById(R.id.rl_message).performClick();
        // The SMS intent is read from the application shadow rather than from the activity's.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("sms:5550104"), sms.getData());
    }

    @Test
    public void aLaterLongPressActsOnlyOnItsOwnContactsNumbers() throws Exception {
        // The first press on Alice opens her number row and is then closed with back, leaving that
        // state behind.
        Dialog first = longPress(0);
        first.findViewById(R.id.rl_call).performClick();
        first.onBackPressed();
        idle();
        Dialog dialog = longPress(1);
        dialog.findViewById(R.id.rl_message).performClick();
        assertEquals(Uri.parse("sms:5550104"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        // contacts holds only the second contact's number, so nothing from the first press was
        // carried over.
        assertEquals(List.of("5550104"), ContactsFragment.instance.contacts);

        // The first dialog closed with its number row open; this one's first Call tap opens its own.
        dialog.findViewById(R.id.rl_call).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_call_info).getVisibility());
    }

    @Test
    public void backOnTheM1EngineAsksWithTheMenusOwnExitDialog() {
        // Setting "key_enc_key" to "M1" selects this back path, which shows the menu's own exit
        // dialog with an iv_yes button.
        AppSettingsPrefs.putString(activity, "key_enc_key", "M1");
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_yes).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backReturnsToTheCallWhenOpenedFromTheMissedCallNotification() {
        // The "checkAddCall" extra is what marks the menu as opened from the missed-call
        // notification.
        Intent fromNotification = new Intent(activity, ViewMainMenuActivity.class).putExtra("checkAddCall", true);
        ViewMainMenuActivity menu = Robolectric.buildActivity(ViewMainMenuActivity.class, fromNotification).setup().get();
        menu.onBackPressed();
        // Constant.checkAddCall is static, so it is reset after the back press to keep the value
        // from reaching later tests.
        Constant.checkAddCall = false;

        Intent call = shadowOf(menu).getNextStartedActivity();
        assertEquals(ParentCallActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra("fromNotification", false));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backLeavesAtOnceWhenTheExitDialogIsOff() {
        // With "key_is_exit_dialog" false, back finishes at once with no dialog.
        AppSettingsPrefs.putBoolean(activity, "key_is_exit_dialog", false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksWithTheExitDialogWhenItIsOn() {
        // No exit-dialog preference is set here, and back shows the dialog rather than finishing.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.iv_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
