/*
 * Feeds push payloads through SocialTestSupport.deliverPush and checks how the app reacts.
 * App.markInitialized and clearInitialized switch whether a screen counts as showing. With none
 * showing, alerts and new messages post notifications, and each message adds one to a per-group
 * unseen counter. With one showing, only the counter moves. A change_password push from another
 * device signs the user out and starts SplashActivity in a cleared task, while one naming this
 * device's serial is ignored. tearDown resets Parse so the next test starts signed out.
 */
package me.ralsarel.receiver;

import static me.ralsarel.SocialTestSupport.deliverPush;
import static me.ralsarel.SocialTestSupport.freshEmail;
import static me.ralsarel.SocialTestSupport.newAccount;
import static me.ralsarel.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.SocialTestSupport;
import me.ralsarel.activity.auth.SplashActivity;
import me.ralsarel.activity.home.HomeActivity;
import me.ralsarel.app.App;
import me.ralsarel.model.AccountManager;
import me.ralsarel.util.DeviceInfo;
import me.ralsarel.util.Prefs;

/**
 * The push receiver fed the Intents the OS delivers: announcements and new messages notify while
 * no screen shows; a password change elsewhere signs this device out. (Invitation pushes:
 * activity/contact/FriendsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private Application app;
    /**
     * Fetched in setUp. texts() reads the posted notifications through its shadow.
     */
    private NotificationManager manager;

    @Before
    public void setUp() {
        SocialTestSupport.device();
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        SocialTestSupport.resetParse();
    }

    @Test
    public void announcementsAndNewMessagesNotifyWhileNoScreenShows() throws Exception {
        newAccount(freshEmail());
        App.clearInitialized(); // no screen of the app shows
        deliverPush(new JSONObject().put("alert", "Ralsarel news").toString());
        assertEquals(List.of("Ralsarel news"), texts());

        // Both message and group are empty, and the notification then shows R.string.no_message.
        deliverPush(new JSONObject().put("action", "new_message").put("groupId", "g1")
                .put("messageId", "m1").put("message", "").put("group", "").toString());
        assertTrue(texts().contains(app.getString(R.string.no_message)));
        // The counter key is the groupId followed by _UNSEEN_MESSAGES.
        assertEquals(1, Prefs.getInt("g1_UNSEEN_MESSAGES", 0));

        // a screen shows: the message is counted, not notified
        manager.cancelAll();
        App.markInitialized();
        deliverPush(new JSONObject().put("action", "new_message").put("groupId", "g1")
                .put("messageId", "m2").put("message", "").put("group", "").toString());
        // Cleared right after the push so the showing state doesn't carry over into the pushes
        // that follow.
        App.clearInitialized();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals(2, Prefs.getInt("g1_UNSEEN_MESSAGES", 0));

        // a push missing a key is dropped
        deliverPush(new JSONObject().put("action", "new_message").put("groupId", "g1").toString());
        // The push lacks messageId, message and group, so the counter stays at 2.
        assertEquals(2, Prefs.getInt("g1_UNSEEN_MESSAGES", 0));
    }

    @Test
    public void aPasswordChangeElsewhereSignsThisDeviceOut() throws Exception {
        newAccount(freshEmail());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("password", SocialTestSupport.PASSWORD)).setup().get();
        waitFor(() -> !home.isLoading() && AccountManager.getAnalyticsId() != null); // first-time setup done
        // Drops the activities started during Home's setup, so the next one seen is the one the
        // sign-out starts.
        shadowOf(app).clearNextStartedActivities();
        // The serial is the value that the push's deviceUDID is compared against.
        String thisDevice = DeviceInfo.getSerial(app);
        deliverPush(new JSONObject().put("action", "change_password").put("deviceUDID", thisDevice).toString());
        // A push naming this device leaves the session in place.
        assertNotNull(ParseUser.getCurrentUser());

        deliverPush(new JSONObject().put("action", "change_password").put("deviceUDID", "another-device").toString());
        // The sign-out completes asynchronously, so both the ended session and the started
        // activity are polled for.
        waitFor(() -> ParseUser.getCurrentUser() == null && shadowOf(app).peekNextStartedActivity() != null);
        // the launcher replaces Home's task; brought back, the app shows its sign-in
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Building the activity from that Intent shows the sign-in button.
        assertNotNull(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get().findViewById(R.id.sign_in_button));
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Collects the body text of every posted notification.
            texts.add(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        return texts;
    }
}
