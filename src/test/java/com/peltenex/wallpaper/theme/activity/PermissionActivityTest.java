/*
 * Robolectric tests of the permission screens. PermissionActivity's action button is checked three
 * ways: with all six call and contact permissions granted it goes straight to the main menu and
 * finishes; with one missing it requests all six under request code 200 and moves on only once a
 * result shows every one granted; and when the first one is refused it opens the app's details
 * page in system settings. A last test has the default-dialer screen ask for the dialer role and,
 * on an OK result, start PermissionActivity and finish.
 */
package com.peltenex.wallpaper.theme.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.icontact.icalldialerpad.phonecall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * Order matters: assertArrayEquals compares element by element, and the result arrays passed
     * to onRequestPermissionsResult line up with it, so index 0 is READ_PHONE_STATE and index 5 is
     * READ_CONTACTS.
     */
    private static final String[] SIX = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CONTACTS};

    @Test
    public void withAllSixGrantedItLeadsToTheMainMenu() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SIX);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        activity.findViewById(R.id.tvAction).performClick();

        assertEquals(ViewMainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withOneRefusedItAsksForAllSixAgainAndGoesOnOnceGranted() {
        // Every permission but READ_CONTACTS is granted, so the button must request again instead
        // of moving on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        activity.findViewById(R.id.tvAction).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(SIX, request.requestedPermissions);
        // Robolectric records a runtime permission request as a started activity with this action;
        // reading it here also takes it off the queue so the null check below sees only what the
        // result produces.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED; with the last one
        // denied the screen neither starts anything nor closes.
        activity.onRequestPermissionsResult(200, SIX, new int[]{0, 0, 0, 0, 0, -1});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // READ_CONTACTS is granted on the application too, so the live permission state agrees
        // with the all-granted result passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(200, SIX, new int[]{0, 0, 0, 0, 0, 0});
        assertEquals(ViewMainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheFirstPermissionOpensTheAppsSettings() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        activity.findViewById(R.id.tvAction).performClick();
        // Takes the recorded permission-request intent off the queue so the next read returns the
        // settings intent.
        shadowOf(activity).getNextStartedActivity();
        // Here index 0, READ_PHONE_STATE, is the denied one.
        activity.onRequestPermissionsResult(200, SIX, new int[]{-1, 0, 0, 0, 0, 0});

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI carries this app's package name, so the settings page opens on this app's
        // own details.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theDefaultDialerAnswerLeadsToThePermissionScreen() {
        PermissionDefaultDialerActivity activity = Robolectric.buildActivity(PermissionDefaultDialerActivity.class).setup().get();
        // The dialer role is made available on the shadow RoleManager after setup and before the
        // click that asks for it.
        shadowOf(activity.getSystemService(RoleManager.class)).addAvailableRole(RoleManager.ROLE_DIALER);

        activity.findViewById(R.id.tvAction).performClick();
        // The role request goes out through startActivityForResult; handing its own intent back to
        // receiveResult delivers RESULT_OK to the activity's result callback for that request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);

        assertEquals(PermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
