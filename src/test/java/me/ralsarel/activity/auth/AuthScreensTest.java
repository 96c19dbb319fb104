/*
 * Drives sign-up, sign-in, auto-lock and password change end to end under Robolectric, clicking
 * real views and building each next activity from the intent the last one started. The shadow
 * application's queue of started intents is shared by the helpers: start, waitForStart and
 * nextStarted remove from it, and peekStarted only looks, so each test takes intents in the order
 * the screens launch them. Server replies come off the main thread, so steps that wait on one use
 * waitFor, which advances the main looper and polls a condition. State such as the current
 * ParseUser, AccountManager's keys and Prefs carries over from step to step within a test.
 */
package me.ralsarel.activity.auth;

import static me.ralsarel.SocialTestSupport.freshEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import com.parse.ParseUser;

import java.time.Duration;
import java.util.Locale;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import me.ralsarel.R;
import me.ralsarel.StandIns;
import me.ralsarel.SocialTestSupport;
import me.ralsarel.activity.auth.signup.SetAutoLockActivity;
import me.ralsarel.activity.auth.signup.SignUpActivity;
import me.ralsarel.activity.home.HomeActivity;
import me.ralsarel.activity.preference.PrefActivity;
import me.ralsarel.crypto.CryptoUtils;
import me.ralsarel.model.AccountManager;
import me.ralsarel.util.Callback;
import me.ralsarel.util.Prefs;

/**
 * Start, sign-up with the e-mailed code, sign-in, the auto-lock and password change, through
 * the screens against the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthScreensTest {

    /**
     * Shared with SocialTestSupport, so accounts made there can be signed into here.
     */
    public static final String PASSWORD = SocialTestSupport.PASSWORD;

    @Test
    public void signsUpThenLogsOutFromHomeAndSignsInAgain() {
        Locale.setDefault(new Locale("tr", "TR")); // a Turkish phone: "I" lower-cases to a dotless "ı"
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.sign_up_button).performClick();
        // The click only queues an intent; start takes it, checks its target class and builds the
        // activity from it.
        SignUpActivity signUp = start(SignUpActivity.class);

        // The address is typed upper-cased by US rules, and the assertions below expect the
        // lower-case form back. The leading i makes this depend on lower-casing that does not use
        // the Turkish default.
        String email = "i" + freshEmail();
        type(signUp, R.id.email, email.toUpperCase(Locale.US));
        type(signUp, R.id.password, PASSWORD);
        // The confirm field is filled only after next, in the screen's own two steps.
        signUp.findViewById(R.id.next_button).performClick();
        type(signUp, R.id.password_confirm, PASSWORD);
        signUp.findViewById(R.id.sign_up_button).performClick();

        // Sign-up goes to the server, so the code screen is waited for rather than expected at
        // once.
        SignUpCodeActivity code = waitForStart(SignUpCodeActivity.class);
        assertEquals(email, ((android.widget.TextView) code.findViewById(R.id.sign_up_code_email)).getText().toString());
        type(code, R.id.sign_up_code_input, StandIns.latestVerificationCode(email));
        code.findViewById(R.id.sign_up_code_verify).performClick();

        SetAutoLockActivity autoLock = waitForStart(SetAutoLockActivity.class);
        // By the time the auto-lock screen starts, the sign-up screen is finishing.
        assertTrue(signUp.isFinishing());
        assertEquals(email, ParseUser.getCurrentUser().getEmail());
        autoLock.findViewById(R.id.auto_lock_save_button).performClick();
        // Saving the auto-lock starts Home with the password as an extra; that same intent is used
        // below to build Home.
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(PASSWORD, home.getStringExtra("password"));

        // the drawer's logout wipes the device (the salt too), then the sign-in reads the salt back
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        waitFor(() -> !homeScreen.isLoading() && AccountManager.getAnalyticsId() != null); // first-time setup done
        ((ListView) homeScreen.findViewById(R.id.menuList)).performItemClick(null, 3, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polled because the wipe ends after server work; the assertion right after needs both the
        // session and the stored salt gone.
        waitFor(homeScreen::isFinishing);
        assertTrue(ParseUser.getCurrentUser() == null && Prefs.getString("BCRYPT_SALT") == null);
        // The logout started the splash screen; start checks that and builds it, and its sign-in
        // click queues the next screen.
        start(SplashActivity.class).findViewById(R.id.sign_in_button).performClick();
        SignInActivity signIn = start(SignInActivity.class);
        // Upper case again: sign-in must find the account stored with the lower-case address.
        type(signIn, R.id.sign_in_email, email.toUpperCase(Locale.US));
        type(signIn, R.id.sign_in_password, PASSWORD);
        signIn.findViewById(R.id.sign_in_submit).performClick();
        waitFor(signIn::isFinishing);
        Intent again = nextStarted();
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());

        // in the same process, the nickname set in Settings reaches the server
        Robolectric.buildActivity(HomeActivity.class, again).setup();
        PrefActivity settings = Robolectric.buildActivity(PrefActivity.class).setup().get();
        // The preference fragment sits in R.id.container. USERNAME's click listener is called
        // directly instead of going through the list.
        Preference username = ((PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.container)).findPreference("USERNAME");
        username.getOnPreferenceClickListener().onPreferenceClick(username);
        // Characters 1 to 5 skip the added i, so the nickname comes from the fresh part of the
        // address.
        SocialTestSupport.answer("nick_" + email.substring(1, 6));
        waitFor(() -> !settings.isLoading());
        assertEquals("nick_" + email.substring(1, 6), serverUser(email).getString("nickName"));
    }

    @Test
    public void signsInOnAFreshStartAndUnlocksAfterTheAutoLock() {
        // mistyped is a real account, so the first attempt below gets past the unknown-user case
        // and fails only on the password.
        String mistyped = newAccount();
        String email = newAccount();
        AccountManager.setPassword(null); // a fresh start remembers no password
        Prefs.removeKeys("BCRYPT_SALT"); // nor a salt
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.sign_in_button).performClick();
        SignInActivity signIn = start(SignInActivity.class);
        // another account's e-mail first: its salt must not be used for the next e-mail
        type(signIn, R.id.sign_in_email, mistyped);
        type(signIn, R.id.sign_in_password, "wrong-password");
        signIn.findViewById(R.id.sign_in_submit).performClick();
        // Submit is enabled again once the failed attempt has returned, so the second e-mail is
        // not typed while the first request is in flight.
        waitFor(() -> signIn.findViewById(R.id.sign_in_submit).isEnabled());
        type(signIn, R.id.sign_in_email, email);
        type(signIn, R.id.sign_in_password, PASSWORD);
        signIn.findViewById(R.id.sign_in_submit).performClick();

        waitFor(signIn::isFinishing);
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // After a fresh start the sign-in keeps the typed password in memory.
        assertEquals(PASSWORD, AccountManager.getPassword());

        // the unlock returns to the screen that locked, with the keys the log-in cleared
        AccountManager.generateKeys(PASSWORD);
        // showHome false is the form the lock uses, as locksAfterTheTimeoutAndNotBefore sees it
        // started.
        Intent unlockIntent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)
                .putExtra("showHome", false);
        SignInActivity unlock = Robolectric.buildActivity(SignInActivity.class, unlockIntent).setup().get();
        // The locked screen fills in the signed-in account's e-mail, so only the password is
        // typed.
        assertEquals(email, text(unlock, R.id.sign_in_email));
        type(unlock, R.id.sign_in_password, PASSWORD);
        unlock.findViewById(R.id.sign_in_submit).performClick();
        waitFor(unlock::isFinishing);
        // The result goes back to the screen that started the unlock, and no Home is started after
        // it.
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
        assertNotNull(AccountManager.getSymmetricKey(null));
        assertTrue(nextStarted() == null);
    }

    @Test
    public void refusesABadEmailAnUnknownUserAndAWrongPasswordWithTheirMessages() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();

        // Nothing is typed: the empty-e-mail message is there at once, with no wait.
        signIn.findViewById(R.id.sign_in_submit).performClick();
        assertEquals(signIn.getString(R.string.account_empty_email), dialogMessage());

        type(signIn, R.id.sign_in_email, "not-an-email");
        type(signIn, R.id.sign_in_password, PASSWORD);
        signIn.findViewById(R.id.sign_in_submit).performClick();
        assertEquals(signIn.getString(R.string.account_invalid_email), dialogMessage());

        // A well-formed unused address passes the local checks, so the reply comes from the server
        // and is waited for.
        type(signIn, R.id.sign_in_email, freshEmail());
        signIn.findViewById(R.id.sign_in_submit).performClick();
        waitFor(() -> signIn.getString(R.string.user_not_found).equals(dialogMessage()));

        String email = newAccount();
        type(signIn, R.id.sign_in_email, email);
        type(signIn, R.id.sign_in_password, "wrong-password");
        signIn.findViewById(R.id.sign_in_submit).performClick();
        // Submit is enabled again once the server replies; the message is checked after that, and
        // the screen stays open.
        waitFor(() -> signIn.findViewById(R.id.sign_in_submit).isEnabled());
        assertEquals(signIn.getString(R.string.invalid_credential), dialogMessage());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void locksAfterTheTimeoutAndNotBefore() {
        // AUTO_LOCK lives in the default shared preferences and is written with commit, so the
        // screen built next reads it. LAST_ACTIVE goes through Prefs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("AUTO_LOCK", "1_min").commit();

        // Last active 30 s ago with a one-minute lock has not expired, so building the screen
        // starts nothing.
        Prefs.putLong("LAST_ACTIVE", System.currentTimeMillis() - 30_000);
        Robolectric.buildActivity(PrefActivity.class).setup();
        assertTrue(nextStarted() == null);

        // 61 s ago is past 60 s, so setting up PrefActivity starts the sign-in as a lock.
        Prefs.putLong("LAST_ACTIVE", System.currentTimeMillis() - 61_000);
        Robolectric.buildActivity(PrefActivity.class).setup();
        Intent lock = nextStarted();
        assertEquals(SignInActivity.class.getName(), lock.getComponent().getClassName());
        assertFalse(lock.getBooleanExtra("showHome", true));
    }

    @Test
    public void changesThePasswordThenSignsInWithTheNewOne() {
        String email = newAccount();
        // Keys are generated from PASSWORD, which the old-password field is matched against below.
        AccountManager.generateKeys(PASSWORD);
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();

        type(change, R.id.change_password_old, "not-it");
        change.findViewById(R.id.change_password_save).performClick();
        // A wrong old password is refused at once with a dialog.
        assertEquals(change.getString(R.string.change_password_wrong_old), dialogMessage());

        String newPassword = "another-456";
        type(change, R.id.change_password_old, PASSWORD);
        type(change, R.id.change_password_new, newPassword);
        type(change, R.id.change_password_confirm, newPassword);
        change.findViewById(R.id.change_password_save).performClick();
        waitFor(() -> change.getString(R.string.change_password_done).equals(dialogMessage()));

        // Logging in again shows the change reached the server: the old password no longer works,
        // and the new one does.
        ParseUser.logOut();
        logIn(email, PASSWORD, null);
        // logIn returns after either callback, failure included, so success is judged from the
        // current user.
        assertTrue(ParseUser.getCurrentUser() == null);
        logIn(email, newPassword, null);
        assertEquals(email, ParseUser.getCurrentUser().getEmail());
    }

    // -- helpers

    static ParseUser serverUser(String email) {
        try {
            // The username field holds the e-mail. getFirst throws when nothing matches, which
            // fails the test as an AssertionError.
            return ParseUser.getQuery().whereEqualTo("username", email).getFirst();
        } catch (com.parse.ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** An account signed up and verified through the cloud calls the screens make. */
    public static String newAccount() {
        String email = freshEmail();
        SocialTestSupport.newAccount(email);
        return email;
    }

    /**
     * Hashes with whatever salt Prefs holds at the call. The one-element array lets the anonymous
     * callback flag completion, and waitFor drives the looper until either callback runs.
     */
    static void logIn(String email, String password, String otp) {
        final boolean[] done = {false};
        String hash = CryptoUtils.hashPassword(password, Prefs.getString("BCRYPT_SALT"));
        AccountManager.logIn(email, password, hash, otp, new Callback() {
            @Override
            public void onResult(Object result) {
                done[0] = true;
            }

            @Override
            public void onTextResult(String result) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    public static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null before any dialog is shown, which waitFor conditions treat as not yet; otherwise
        // the message of the latest dialog.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    static Intent peekStarted() {
        // Looks without removing, so waitForStart can poll and then take the same intent.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    static Intent nextStarted() {
        // Removes the intent; it is null when nothing was started, which tests use to check that
        // no screen opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Idles after setup so work posted while the activity was created and resumed runs before
        // the caller clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static <T extends Activity> T waitForStart(Class<T> type) {
        // For screens started after a server reply: polls until an intent is queued, then takes
        // it.
        waitFor(() -> peekStarted() != null);
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Server replies come on other threads and are delivered on the main looper; the looper's
     * clock moves on with the wait, so delayed posts (the loading overlay's end) run too.
     */
    public static void waitFor(BooleanSupplier condition) {
        // 1000 rounds, each with a 10 ms looper advance and a 10 ms sleep: the looper clock moves
        // 10 s in all, and real time runs at least as long.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives background threads real time to reply; advancing the looper's
                // clock alone would not wait for them.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("waited 10 s in vain");
    }
}
