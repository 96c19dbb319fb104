/*
 * The launcher activity is not named in the test: it is found from the package manager's launch
 * intent, so the test follows whatever the manifest marks as MAIN/LAUNCHER. Each button is clicked
 * in turn, and the recorded intent must both name the expected screen and be able to start it.
 */
package me.ralsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.ralsarel.activity.auth.SignInActivity;
import me.ralsarel.activity.auth.signup.SignUpActivity;
import me.ralsarel.app.App;

/**
 * The start as the OS does it: App, then the manifest's MAIN/LAUNCHER activity, whose buttons
 * open sign-in and sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensSignInAndSignUp() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest's launch intent and is loaded by reflection; it
        // must be an Activity or asSubclass throws.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity launcher = Robolectric.buildActivity(type, launch).setup().get();

        // Pairs of a button id and the activity that button should start, walked in order.
        Object[][] buttons = {{R.id.sign_in_button, SignInActivity.class}, {R.id.sign_up_button, SignUpActivity.class}};
        for (Object[] button : buttons) {
            View view = launcher.findViewById((Integer) button[0]);
            // isShown requires the button and all of its ancestors to be visible and attached.
            assertTrue(view.isShown());
            view.performClick();
            // getNextStartedActivity consumes the recorded intent, so each click is checked on its
            // own.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), next.getComponent().getClassName());
            // Building the started screen with the recorded intent proves it can be created from
            // that intent.
            Robolectric.buildActivity(((Class<?>) button[1]).asSubclass(Activity.class), next).setup();
        }
    }
}
