/*
 * Robolectric tests drive the intro screen through its view binding. The first test checks that
 * the terms checkbox gates the next button, and that a click with the box ticked stores
 * "is_intro_done", starts the default-dialer permission screen and finishes the intro. The second
 * checks that the privacy text opens the policy screen while the intro stays open, and that the
 * policy screen's back image only closes it.
 */
package com.peltenex.wallpaper.theme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.peltenex.wallpaper.theme.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroScreensActivityTest {

    @Test
    public void nextStaysDisabledUntilTheTermsBoxIsChecked() {
        IntroScreensActivity activity = Robolectric.buildActivity(IntroScreensActivity.class).setup().get();
        assertFalse(activity.binding.nextBtn.isEnabled());

        // Toggling the box both ways shows the button follows every change of the box, not only
        // the first tick.
        activity.binding.checkbox.setChecked(true);
        assertTrue(activity.binding.nextBtn.isEnabled());
        activity.binding.checkbox.setChecked(false);
        assertFalse(activity.binding.nextBtn.isEnabled());

        // The box is ticked again because the step above left it unticked, so the click below
        // happens with the button enabled.
        activity.binding.checkbox.setChecked(true);
        activity.binding.nextBtn.performClick();
        assertTrue(SharedPref.getBoolean("is_intro_done"));
        assertEquals(PermissionDefaultDialerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePrivacyTextOpensThePolicyWhoseBackClosesIt() {
        IntroScreensActivity activity = Robolectric.buildActivity(IntroScreensActivity.class).setup().get();

        activity.binding.txtPravicy.performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // Robolectric only records the started intent and never launches it, so the policy screen
        // is built separately here.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        policy.findViewById(com.icontact.icalldialerpad.phonecall.R.id.image_back).performClick();
        assertTrue(policy.isFinishing());
        // A null next intent shows back finishes the policy screen without opening anything else.
        assertNull(shadowOf(policy).getNextStartedActivity());
    }
}
