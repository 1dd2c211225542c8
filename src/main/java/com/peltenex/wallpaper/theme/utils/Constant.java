package com.peltenex.wallpaper.theme.utils;

import com.peltenex.wallpaper.theme.model.CallBtnList;
import com.peltenex.wallpaper.theme.model.ContactBean;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.model.LanguageList;
import com.peltenex.wallpaper.theme.model.SongList;
import com.peltenex.wallpaper.theme.model.WallpaperList;

import java.util.ArrayList;

/**
 * Mutable state shared between screens. A picker screen writes a position and a flag and
 * finishes; the screen it returns to reads the flag when it resumes, uses the position and
 * clears the flag.
 */
public final class Constant {
    /**
     * Only static fields. They last as long as the process, so after a process restart the lists
     * are empty and the flags false until refilled.
     */
    private Constant() {
    }

    // Call-button style packs; rows of CallBtnAdapter, indexed by its positions.
    public static ArrayList<CallBtnList> callBtnList = new ArrayList<>();

    // All phone contacts as ContactsList rows (ContactsFragment loader, ContactListActivity).
    public static ArrayList<ContactsList> contactsList = new ArrayList<>();
    // All phone contacts as ContactBean rows (AllContactAsyncObserver, ViewContactListNewActivity,
    // the dialpad's matching contacts and the speed-dial pick).
    public static ArrayList<ContactBean> contacts = new ArrayList<>();
    // Favourites with their phone details; may hold nulls for favourites without a phone row.
    public static ArrayList<ContactsList> favouriteContactList = new ArrayList<>();

    // Positions 0 to 2 are local tiles, the rest come from the wallpaper JSON.
    public static ArrayList<WallpaperList> photoWallpapers = new ArrayList<>();
    /**
     * Its own list, so positions here are independent of photoWallpapers.
     */
    public static ArrayList<WallpaperList> videoWallpapers = new ArrayList<>();

    // Text-to-speech languages, filled by SplashActivity.
    public static ArrayList<LanguageList> languages = new ArrayList<>();
    // Device audio files for the ringtone picker.
    public static ArrayList<SongList> songs = new ArrayList<>();
    // Read but never filled.
    public static ArrayList<Object> list = new ArrayList<>();

    // Contact picked for a fake call (or any picker use other than speed dial and favourites).
    public static int selectedContactPosition;
    /**
     * Paired with selectedContactPosition; the position is read only while this flag is set.
     */
    public static boolean isContactSelected;

    // Contact picked for a speed-dial slot; the slot is the preference key speedDialKey.
    public static int speedDialContactPosition;
    /**
     * Kept apart from isContactSelected, so a speed-dial pick is never taken for a fake-call pick.
     */
    public static boolean isSpeedDialSelected;
    // e.g. "speed_dial_num_4"
    public static String speedDialKey;
    // Number ContactListActivity saves into the picked slot; nothing assigns it yet.
    public static String speedDialContact;

    // Recent calls are in edit mode: rows show the delete button.
    public static boolean isEditMode;

    // Set from MainActivity's launch extras; back then reopens ParentCallActivity.
    public static boolean checkContacts;
    /**
     * Also set from MainActivity's launch extras, like checkContacts.
     */
    public static boolean checkAddCall;

    // Cleared on back in the main screen.
    public static boolean isActionPending;
    // Cleared on back in the call log screen.
    public static boolean callLogScreenOpen;

    // Number from an ACTION_DIAL intent.
    public static String dialNumber = "";
}
