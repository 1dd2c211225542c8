/*
 * Exercises the app's database access object against a newly opened database in each test. Quick
 * replies and favourite contacts are inserted and then read back. Each row must come back with a
 * nonzero id that differs from the others, and favourites can be looked up by contact id. The
 * shared static instance is cleared before each test so getInstance opens the database for that
 * test's application.
 */
package com.peltenex.wallpaper.theme.database.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.model.QuickResponseList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.contacts.DialogHolder;

@RunWith(RobolectricTestRunner.class)
public class DBDataBaseTest {

    private DialogHolder dao;

    @Before
    public void openDatabase() {
        // Each test runs with a fresh application and files directory.
        DBDataBase.instance = null;
        // Every test uses this one DAO for its inserts and reads.
        dao = DBDataBase.getInstance(RuntimeEnvironment.getApplication()).getDao();
    }

    @Test
    public void quickRepliesReadBackWithGeneratedIds() {
        dao.insertQuickResponse(new QuickResponseList("I'm on my way"));
        dao.insertQuickResponse(new QuickResponseList("Call you later"));

        ArrayList<QuickResponseList> replies = dao.getAllQuickResponses();
        // The reads check replies by position, so the DAO must return rows in insertion order.
        assertEquals(2, replies.size());
        assertEquals("I'm on my way", replies.get(0).title);
        assertEquals("Call you later", replies.get(1).title);
        // 0 is the default of an unset int, so a nonzero id shows the database assigned one on
        // insert. The next check shows the two rows got different ids.
        assertNotEquals(0, replies.get(0).responseId);
        assertNotEquals(replies.get(0).responseId, replies.get(1).responseId);
    }

    @Test
    public void favouriteContactsAreStoredAndFoundByContactId() {
        ContactsList contact = new ContactsList();
        contact.contactId = "42";
        contact.contactName = "Ada";
        contact.contactNumber = "+15550100";
        dao.insertContact(contact);

        assertTrue(dao.hasContact("42"));
        // Lookup is by the stored contactId string, so "7", which was never inserted, is not
        // found.
        assertFalse(dao.hasContact("7"));
        // A null id gives false rather than an exception.
        assertFalse(dao.hasContact(null));
        ArrayList<ContactsList> favourites = dao.getAllContacts();
        assertEquals(1, favourites.size());
        assertEquals("Ada", favourites.get(0).contactName);
        assertEquals("+15550100", favourites.get(0).contactNumber);
        // favouriteId is assigned on insert, like the reply ids above.
        assertNotEquals(0, favourites.get(0).favouriteId);
    }
}
