/*
 * Robolectric tests cover the main menu's Favourites tab and the contact picker that it and other
 * screens share. Each test begins with contact, phone-state and call permissions granted, three
 * contacts put in the contacts provider by Device.install, a freshly built Room database and the
 * static Constant selection flags cleared. Picks go through the picker's own rows, after which the
 * tab is refreshed by pausing and resuming the menu, so the checks see what a user coming back to
 * the menu would. Favourites are stored by contact id only; the name, number and initial the tab
 * shows are looked up from the provider.
 */
package com.peltenex.wallpaper.theme.activity;

import static com.peltenex.wallpaper.theme.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.Device;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.ArrayList;
import java.util.List;

import app.contacts.DialogHolder;
import recents.FavouriteFragment;

/**
 * The Favourites tab of the main menu and the contact picker, on contacts that the test puts in
 * the contacts provider. Nothing in the app opens the picker for a favourite, so the tests open it
 * with the "from" extra its code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Room DAO behind the favourites; tests seed it directly and check what the picker and the
     * history screen store in it.
     */
    private DialogHolder dao;
    /**
     * Set by favourites(); backToMenu() and the tests reuse it, so favourites() has to run first.
     */
    private ActivityController<ViewMainMenuActivity> menu;

    @Before
    public void start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        // Each row is contact id, name, number and a fourth value left null; ids 1 to 3 are the
        // ids the favourites store.
        Device.install(new String[]{"1", "Ann Lee", "5550101", null}, new String[]{"2", "Bob Marley", "5550102", null},
                new String[]{"3", "Cat Stevens", "5550103", null});
        // Clearing the static instance makes getInstance build a new database instead of reusing
        // the previous test's.
        DBDataBase.instance = null;
        dao = DBDataBase.getInstance(RuntimeEnvironment.getApplication()).getDao();
        // These static flags outlive a test, so they are cleared to keep one test's pick from
        // counting in the next.
        Constant.isContactSelected = false;
        Constant.isSpeedDialSelected = false;
    }

    /** Opens the main menu on its Favourites tab. */
    private FavouriteFragment favourites() {
        menu = Robolectric.buildActivity(ViewMainMenuActivity.class).setup();
        // Clicking the tab button and then idling lets the fragment transaction commit, so the tab
        // can be found among the menu's fragments.
        menu.get().binding.llFavourite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : menu.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FavouriteFragment) {
                return (FavouriteFragment) fragment;
            }
        }
        throw new AssertionError("no Favourites tab");
    }

    /** The menu comes back to the front, as it does when a screen opened from it closes. */
    private void backToMenu() {
        // The tab is expected to reload from the database on resume; idling then lets that reload
        // reach the list.
        menu.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> shownNames(FavouriteFragment tab) {
        RecyclerView list = tab.binding.rvFavouriteList;
        List<String> names = new ArrayList<>();
        // Reads each row through its bound view holder in adapter order, so the returned list
        // checks both content and order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_favourite_name)).getText().toString());
        }
        return names;
    }

    private static ViewContactListNewActivity openPicker(String from) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewContactListNewActivity.class).putExtra("from", from);
        ViewContactListNewActivity picker = Robolectric.buildActivity(ViewContactListNewActivity.class, intent).setup().get();
        // The test waits until selectionHelper is set before any row is read or searched.
        await(() -> picker.selectionHelper != null);
        return picker;
    }

    /** Opens the picker, types the search text if any, and taps the row that shows name. */
    private static ViewContactListNewActivity pick(String from, String search, String name) throws InterruptedException {
        ViewContactListNewActivity picker = openPicker(from);
        if (search != null) {
            picker.binding.searchContact.setText(search);
            // The search narrows the rows to one match, for example "Cat" leaves only Cat Stevens;
            // waiting on the count makes the scan below see the filtered list.
            await(() -> picker.selectionHelper.getCount() == 1);
        }
        ListView list = picker.binding.contactsListView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView builds a fresh row for position i, which is enough to read its name and
            // click it; rows are matched by shown name, not by index.
            View row = list.getAdapter().getView(i, null, list);
            if (name.contentEquals(((TextView) row.findViewById(R.id.listview_item__friendNameTextView)).getText())) {
                // The click goes to root_click inside the row rather than the row itself.
                row.findViewById(R.id.root_click).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return picker;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void aContactPickedTwiceIsStoredAndShownOnce() throws Exception {
        FavouriteFragment tab = favourites();
        // With nothing stored, the tab shows its empty-list view.
        assertEquals(View.VISIBLE, tab.binding.llEmptyList.getVisibility());

        // The first pick finishes the picker; picking the same contact again must not add a second
        // entry, which the stored size of 1 checks.
        assertTrue(pick("favourite", null, "Bob Marley").isFinishing());
        pick("favourite", null, "Bob Marley");
        backToMenu();

        ArrayList<ContactsList> stored = dao.getAllContacts();
        assertEquals(1, stored.size());
        // Only the id "2" is stored; the number 5550102 and the initial "B" shown in the row come
        // from the provider.
        assertEquals("2", stored.get(0).contactId);
        assertEquals(List.of("Bob Marley"), shownNames(tab));
        View row = tab.binding.rvFavouriteList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("5550102", ((TextView) row.findViewById(R.id.tv_favourite_number)).getText().toString());
        assertEquals("B", ((TextView) row.findViewById(R.id.tv_favourite_initial)).getText().toString());
    }

    /** The history screen that a favourite's message button opens takes it off again. */
    @Test
    public void removingAFavouriteTakesItOffTheDatabaseAndTheTab() throws Exception {
        dao.insertContact(new ContactsList("2"));
        dao.insertContact(new ContactsList("3"));
        FavouriteFragment tab = favourites();
        assertEquals(List.of("Bob Marley", "Cat Stevens"), shownNames(tab));

        // The message button on row 0, Bob Marley, opens the call-history screen; the test waits
        // for that start because it is recorded after the click returns.
        tab.binding.rvFavouriteList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_favourite_message).performClick();
        await(() -> shadowOf(menu.get()).peekNextStartedActivity() != null);
        Intent details = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(ViewCallHistoryInfoActivity.class.getName(), details.getComponent().getClassName());
        ViewCallHistoryInfoActivity info = Robolectric.buildActivity(ViewCallHistoryInfoActivity.class, details).setup().get();
        assertEquals("Remove from Favourites", info.favouriteText.getText().toString());
        // For a stored contact the history screen's button reads Remove from Favourites; clicking
        // it deletes id 2 and leaves 3.
        info.favouriteLayout.performClick();
        backToMenu();

        assertFalse(dao.hasContact("2"));
        assertTrue(dao.hasContact("3"));
        assertEquals(List.of("Cat Stevens"), shownNames(tab));
    }

    /** As the default dialer the call goes through Telecom, otherwise through a call intent. */
    @Test
    public void tappingAFavouriteCallsItsNumber() {
        dao.insertContact(new ContactsList("1"));
        FavouriteFragment tab = favourites();
        TelecomManager telecom = menu.get().getSystemService(TelecomManager.class);
        // A registered, enabled SIM account set as the default for tel, plus one active
        // subscription, gives Telecom a route for the call.
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName("android", "Sim"), "1");
        shadowOf(telecom).setDefaultOutgoingPhoneAccount("tel", sim);
        telecom.registerPhoneAccount(PhoneAccount.builder(sim, "SIM").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        shadowOf(menu.get().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo());
        View call = tab.binding.rvFavouriteList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_favourite_call);

        // With this app as default dialer the click hands the number to Telecom, which the shadow
        // records as its one outgoing call.
        shadowOf(telecom).setDefaultDialerPackage(menu.get().getPackageName());
        call.performClick();
        assertEquals(Uri.fromParts("tel", "5550101", ""), shadowOf(telecom).getOnlyOutgoingCall().address);

        // With another package as default dialer, the same click starts an ACTION_CALL intent for
        // tel:5550101 instead.
        shadowOf(telecom).setDefaultDialerPackage("com.android.dialer");
        call.performClick();
        Intent intent = shadowOf(menu.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:5550101", intent.getDataString());
    }

    /** A favourite whose contact has no phone row any more stays stored but is not shown. */
    @Test
    public void aFavouriteWithoutAPhoneRowIsLeftOutOfTheTab() {
        // Id 9 has no provider row and is stored first, showing that a favourite left out of the
        // tab does not hide the ones stored after it.
        dao.insertContact(new ContactsList("9"));
        dao.insertContact(new ContactsList("1"));

        FavouriteFragment tab = favourites();

        assertEquals(2, dao.getAllContacts().size());
        assertEquals(List.of("Ann Lee"), shownNames(tab));
    }

    /**
     * The picker's other callers: each reads its own pair of Constant fields and indexes
     * Constant.contacts by the position handed over, which stays the contact's place in the whole
     * list after a search has narrowed the rows; the block list gets the number itself.
     */
    @Test
    public void eachOtherCallerGetsThePickedContact() throws Exception {
        // The search leaves Cat Stevens as the only row, yet the stored position must still read
        // him from the full list.
        assertTrue(pick("fakeCall", "Cat", "Cat Stevens").isFinishing());
        assertTrue(Constant.isContactSelected);
        assertEquals("Cat Stevens", Constant.contacts.get(Constant.selectedContactPosition).displayName);
        assertFalse(Constant.isSpeedDialSelected);

        // The speed-dial caller is checked through its own flag and position and the success
        // screen the picker starts for it.
        ViewContactListNewActivity speedDial = pick("speedDialCall", null, "Bob Marley");
        assertTrue(Constant.isSpeedDialSelected);
        assertEquals("Bob Marley", Constant.contacts.get(Constant.speedDialContactPosition).displayName);
        assertEquals(SuccessFunctionActivity.class.getName(), shadowOf(speedDial).getNextStartedActivity().getComponent().getClassName());

        // The block-list pick finishes the picker and records 5550101 through Device; none of
        // these picks stores a favourite.
        assertTrue(pick("blockList", null, "Ann Lee").isFinishing());
        assertEquals(List.of("5550101"), Device.blockedNumbers());
        assertTrue(dao.getAllContacts().isEmpty());
    }

    @Test
    public void backLeavesThePickerWithoutAPick() throws Exception {
        ViewContactListNewActivity picker = openPicker("favourite");

        // Back without a pick finishes the picker and leaves the favourites table empty.
        picker.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(picker.isFinishing());
        assertTrue(dao.getAllContacts().isEmpty());
    }
}
