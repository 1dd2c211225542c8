/*
 * Tests the call announcer end to end. They open its settings page inside SettingDetailActivity,
 * pick a language from the language list, and save through the Save row. Each stored setting is
 * then checked by letting the bound call service ring and reading what the text-to-speech engine
 * was given. ring records the application's current announcer, adds a ringing call, waits for a
 * new announcer, and fires the engine's init callback, because Robolectric's engine never
 * initialises by itself. Preferences are written directly where a test needs a starting state, and
 * the page or the engine then has to reflect them.
 */
package com.peltenex.wallpaper.theme.service;

import static com.peltenex.wallpaper.theme.MainLooper.await;
import static com.peltenex.wallpaper.theme.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.telecom.Call;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.ContactsApplication;
import com.peltenex.wallpaper.theme.activity.LanguageListActivity;
import com.peltenex.wallpaper.theme.activity.SettingDetailActivity;
import com.peltenex.wallpaper.theme.activity.SplashActivity;
import com.peltenex.wallpaper.theme.activity.SuccessFunctionActivity;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.utils.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import recents.CallAnnouncerFragment;
import speech.SpeechAnnouncer;

/**
 * The call announcer: its settings page (settings page 7), its language list, and the announcement
 * that the call service makes for a ringing call.
 */
@RunWith(RobolectricTestRunner.class)
public class CallAnnouncerTest {

    private Application app;
    private ServiceCall service;

    @Before
    public void bindService() {
        // Clears the cached database so each test opens one for its own application.
        DBDataBase.instance = null;
        app = RuntimeEnvironment.getApplication();
        // The service is bound with READ_CONTACTS granted, so Telecom.KNOWN resolves to a contact
        // name while other numbers stay unknown.
        service = Telecom.bind(Manifest.permission.READ_CONTACTS);
    }

    private ActivityController<SettingDetailActivity> openAnnouncer() {
        // fragmentFlag 7 makes SettingDetailActivity show the announcer page.
        Intent intent = new Intent(app, SettingDetailActivity.class).putExtra("fragmentFlag", 7);
        ActivityController<SettingDetailActivity> controller = Robolectric.buildActivity(SettingDetailActivity.class, intent).setup();
        // Runs pending main-looper work so the page is attached and has loaded its stored settings
        // before the test reads it.
        idle();
        return controller;
    }

    private static CallAnnouncerFragment page(Activity activity) {
        // The announcer page is the fragment hosted in frame_container.
        return (CallAnnouncerFragment) ((SettingDetailActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Save, as the page's Save row does; it opens the success screen and closes the page. */
    private void save(SettingDetailActivity activity) {
        activity.findViewById(R.id.rlAddBlock).performClick();
        // Pops the next started activity, which must be the success screen tagged "CallAnnouncer".
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(SuccessFunctionActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("CallAnnouncer", success.getStringExtra("fromSuccess"));
        assertTrue(activity.isFinishing());
    }

    /** A ringing call from number; the announcer the service makes for it, its engine ready. */
    private TextToSpeech ring(String number) throws Exception {
        ContactsApplication application = (ContactsApplication) app;
        // Stores the current announcer so the wait below needs a new one. Without it, a second
        // ring in the same test would pass at once on the announcer from the first ring.
        SpeechAnnouncer previous = application.speechAnnouncer;
        Telecom.add(service, number, Call.STATE_RINGING, new ArrayList<>());
        await(() -> application.speechAnnouncer != previous);
        TextToSpeech engine = application.speechAnnouncer.engine;
        // Reports a successful init by hand. Only after this does the announcer set language, rate
        // and pitch and speak.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    private static int param(TextToSpeech engine, String key) {
        // Reads the engine's private mParams bundle. Rate and pitch are kept there as ints equal
        // to the slider value times 100, so 1.5 reads as 150.
        return ((Bundle) ReflectionHelpers.getField(engine, "mParams")).getInt(key);
    }

    @Test
    public void switchingTheAnnouncerOnAndOffIsStoredAndReadBackAfterARestart() {
        // Stores spinner indices 3 and 2 before opening the page, so the asserts below show the
        // page reads them back.
        new Preference(app).editor.putInt("time_to_announce", 3).putInt("announce_duration", 2).commit();
        SettingDetailActivity first = openAnnouncer().get();
        assertEquals(3, page(first).timeIndex);
        assertEquals(2, page(first).durationIndex);
        assertFalse(page(first).binding.switchCallerName.isChecked());
        page(first).binding.switchCallerName.performClick();
        save(first);

        ((ContactsApplication) app).onCreate();
        SettingDetailActivity second = openAnnouncer().get();
        assertTrue(page(second).binding.switchCallerName.isChecked());
        // The saved switch is stored under "is_caller_name".
        assertTrue(new Preference(app).getBoolean("is_caller_name", false));
        page(second).binding.switchCallerName.performClick();
        save(second);

        ((ContactsApplication) app).onCreate();
        assertFalse(page(openAnnouncer().get()).binding.switchCallerName.isChecked());
    }

    @Test
    public void theChosenLanguageSpeedAndPitchAreStoredAndHandedToTheEngineForARingingContact() throws Exception {
        // The splash fills the language list.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The page is opened after the splash, so the language list it launches has rows.
        ActivityController<SettingDetailActivity> controller = openAnnouncer();
        SettingDetailActivity settings = controller.get();
        CallAnnouncerFragment page = page(settings);

        page.binding.tvSetLanguage.performClick();
        idle();
        // Clicking the language field must start LanguageListActivity. The intent is then used to
        // build that activity.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LanguageListActivity.class.getName(), opened.getComponent().getClassName());
        LanguageListActivity list = Robolectric.buildActivity(LanguageListActivity.class, opened).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_language);
        // The RecyclerView has no real window, so it is measured at an exact 1080 by 4000 and laid
        // out. That way view holders exist up to position 8.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        View englishUk = rows.findViewHolderForAdapterPosition(8).itemView;
        assertEquals("English(United Kingdom)", ((TextView) englishUk.findViewById(R.id.tv_language_name)).getText().toString());
        englishUk.performClick();
        // Picking a row closes the list.
        assertTrue(list.isFinishing());

        // Pausing and resuming the settings activity makes the page show the language chosen while
        // it was covered.
        controller.pause().resume();
        assertEquals("English(United Kingdom)", page.binding.tvLanguage.getText().toString());
        // Rate 1.5 and pitch 0.5 must reach the engine as 150 and 50.
        page.binding.sliderSpeechRate.setValue(1.5f);
        page.binding.sliderPitch.setValue(0.5f);
        page.binding.switchCallerName.performClick();
        // The prefix and suffix carry their own spaces, because they are joined to the name with
        // nothing added.
        page.binding.sayBeforeInput.setText("Call from ");
        page.binding.sayAfterInput.setText(" is calling");
        save(settings);

        // ShadowTextToSpeech reports only locales registered here as available, so the UK locale
        // can be set on the engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        TextToSpeech engine = ring(Telecom.KNOWN);
        assertEquals(Locale.UK, shadowOf(engine).getCurrentLanguage());
        assertEquals(150, param(engine, TextToSpeech.Engine.KEY_PARAM_RATE));
        assertEquals(50, param(engine, TextToSpeech.Engine.KEY_PARAM_PITCH));
        // The spoken text is "Call from ", then the contact name for Telecom.KNOWN, then " is
        // calling".
        assertEquals("Call from Ada Lovelace is calling", shadowOf(engine).getLastSpokenText());
    }

    @Test
    public void theTestButtonSpeaksPrefixNameAndSuffixAtTheStoredSpeedAndPitch() {
        // Stored 0.8 and 1.2 must appear as engine params 80 and 120.
        new Preference(app).editor.putFloat("speech_rate", 0.8f).putFloat("speech_pitch", 1.2f).commit();
        CallAnnouncerFragment page = page(openAnnouncer().get());
        page.binding.sayBeforeInput.setText("Call from ");
        page.binding.nameInput.setText("Grace");
        page.binding.sayAfterInput.setText(", pick up");

        page.binding.ivTestTxt.performClick();
        // The test button speaks on the page's own engine, page.tts, not the one made by the call
        // service.
        assertEquals("Call from Grace, pick up", shadowOf(page.tts).getLastSpokenText());
        assertEquals(80, param(page.tts, TextToSpeech.Engine.KEY_PARAM_RATE));
        assertEquals(120, param(page.tts, TextToSpeech.Engine.KEY_PARAM_PITCH));
    }

    @Test
    public void aNumberOutsideTheContactsIsAnnouncedOnlyWhenUnknownNumbersAreOn() throws Exception {
        new Preference(app).editor.putBoolean("is_caller_name", true).putString("say_before_str", "Call from ").commit();
        // The caller name is on but unknown numbers are not, so a number outside the contacts
        // makes the new announcer speak nothing.
        assertTrue(shadowOf(ring("5550199")).getSpokenTextList().isEmpty());

        new Preference(app).editor.putBoolean("is_unknown_number", true).commit();
        // With unknown numbers on, the number takes the place of the name after the stored prefix.
        assertEquals("Call from 5550199", shadowOf(ring("5550199")).getLastSpokenText());
    }

    @Test
    public void aVibratingRingerStaysQuietUnlessAllowedAndTheCallerIsRepeatedTheChosenTimes() throws Exception {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        new Preference(app).editor.putBoolean("is_caller_name", true).commit();
        assertTrue(shadowOf(ring(Telecom.KNOWN)).getSpokenTextList().isEmpty());

        // Spinner position 2 of "time to announce" is three times.
        new Preference(app).editor.putBoolean("is_announ_in_vibrate", true).putInt("time_to_announce", 2).commit();
        // Three entries of the bare name, because no prefix or suffix is stored in this test.
        assertEquals(List.of("Ada Lovelace", "Ada Lovelace", "Ada Lovelace"), shadowOf(ring(Telecom.KNOWN)).getSpokenTextList());
    }
}
