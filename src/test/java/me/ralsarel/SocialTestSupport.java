/*
 * Helpers for the social tests that fake the device and block on server round trips. device fakes
 * an ANDROID_ID and a contacts provider. newAccount signs up through the signUpWithEmail cloud
 * function, then logs in with the code read from the recorded mail log. answerOf and waitFor turn
 * Callback-based calls into blocking ones by pumping the main looper. Pushes are read back from
 * the recorded push log and handed to the app's push receiver. Because salts holds each e-mail's
 * salt, logIn works only for addresses made by newAccount in this JVM.
 */
package me.ralsarel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.widget.EditText;

import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import me.ralsarel.app.App;
import me.ralsarel.crypto.CryptoUtils;
import me.ralsarel.model.AccountManager;
import me.ralsarel.receiver.RalsarelParsePushReceiver;
import me.ralsarel.util.Callback;
import me.ralsarel.util.DeviceInfo;
import me.ralsarel.util.Hashing;
import me.ralsarel.util.InputDialog;
import me.ralsarel.util.Prefs;
import me.ralsarel.util.RandomColors;

/** Accounts, the device's parts (contacts, pushes) and waiting, for the social tests. */
public class SocialTestSupport {
    public static final String PASSWORD = "secret-123";
    /**
     * Salt keyed by e-mail; logIn reads it, so an address not signed up here gets a null salt.
     */
    private static final HashMap<String, String> salts = new HashMap<>();

    /** The device: an ANDROID_ID and an address book with the given e-mails. */
    public static void device(String... contactEmails) {
        // A random ANDROID_ID on every call, so each call to device looks like a new device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-" + UUID.randomUUID());
        // A static field read by every query; it is set before registration, so the first query
        // already sees it.
        DeviceContacts.emails = contactEmails;
        // Registers DeviceContacts under the contacts authority, so queries to ContactsContract
        // URIs reach it.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    /**
     * Ends a test as its process would end (TestApp sets Parse up afresh): replies still on their
     * way land first, then the screens' event bus and last input dialog go.
     */
    public static void resetParse() {
        // Drains for a fixed 500 ms rather than until a condition, because nothing signals that
        // all replies have arrived.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Static singletons survive between tests in one JVM, so the bus and the remembered dialog
        // are dropped; the next getDefault builds a new bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(InputDialog.class, "dialog", null);
    }

    public static String freshEmail() {
        // An s, then the first 8 characters of a random UUID, then the domain, so each call gives
        // an address that is new to the server.
        return "s" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    public static ParseUser newAccount(String email) {
        return newAccount(email, PASSWORD);
    }

    /** Signs up with the cloud call SignUpTask makes, then logs in with the e-mailed code. */
    public static ParseUser newAccount(String email, String password) {
        // A new salt for each account; the call sends only the hash of the password made with it,
        // never the password itself.
        String salt = CryptoUtils.generateSalt(10);
        HashMap<String, Object> data = new HashMap<>();
        data.put("email", email);
        data.put("emailHash", Hashing.md5(email));
        data.put("passwordHash", CryptoUtils.hashPassword(password, salt));
        data.put("bcryptSalt", salt);
        data.put("locale", Locale.getDefault().getLanguage());
        data.put("deviceUDID", DeviceInfo.getSerial(App.getInstance()));
        data.put("deviceName", DeviceInfo.getDeviceName());
        data.put("color", RandomColors.randomColor());
        try {
            // A failed sign-up becomes an AssertionError and fails the test here.
            ParseCloud.callFunction("signUpWithEmail", data);
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
        // Stored before logIn, because logIn reads it back.
        salts.put(email, salt);
        // The first login needs the verification code that sign-up e-mailed, read from the
        // recorded mail log; it is null if no such mail was recorded.
        logIn(email, password, StandIns.latestVerificationCode(email));
        return ParseUser.getCurrentUser();
    }

    public static void logIn(String email, String otp) {
        logIn(email, PASSWORD, otp);
    }

    /** Signs in as the app's sign-in does (otp only for the first, unverified sign-in). */
    private static void logIn(String email, String password, String otp) {
        // The same salt goes into Prefs and hashes the password given to AccountManager.logIn.
        Prefs.putString("BCRYPT_SALT", salts.get(email));
        String hash = CryptoUtils.hashPassword(password, salts.get(email));
        // An onTextResult answer arrives as an Exception and fails the assertion, with its text as
        // the message.
        Object answer = answerOf(cb -> AccountManager.logIn(email, password, hash, otp, cb));
        assertFalse(String.valueOf(answer), answer instanceof Exception);
        assertNotNull(ParseUser.getCurrentUser());
    }

    /** Runs an app call that answers a Callback and waits: its result (TRUE for none), or its error. */
    public static Object answerOf(Consumer<Callback> call) {
        // A one-element array lets the anonymous callback set the answer. Null means no answer
        // yet, which is why a null result is turned into TRUE.
        final Object[] answer = {null};
        call.accept(new Callback() {
            @Override
            public void onResult(Object result) {
                answer[0] = result != null ? result : Boolean.TRUE;
            }

            @Override
            public void onTextResult(String text) {
                // Text answers are the error path, wrapped in an Exception so callers can tell
                // them apart from results with instanceof.
                answer[0] = new Exception(text);
            }
        });
        // Blocks for up to about ten seconds; on timeout, waitFor's assertion fails.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    public static void answer(String text) {
        // Acts only on the most recent dialog, whose view must be an EditText or the cast fails.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // Clicking the positive button hands the typed text to the dialog's listener.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Server replies come on other threads and are delivered on the main looper. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 1000 rounds of 10 ms, about ten seconds. Each round first runs whatever the main
        // looper has queued, which is where replies land.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the loop, so a timeout fails the test instead
        // of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    public static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when there is no dialog at all or the latest dialog has no message.
        return dialog == null || shadowOf(dialog).getMessage() == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** The data of the latest push of this action the stand-in recorded for the user. */
    public static String lastPush(ParseUser to, String action) {
        // The channel name comes from the receiver's own getUserChannel.
        JSONObject data = StandIns.latestPush(RalsarelParsePushReceiver.getUserChannel(to), action);
        assertNotNull(data);
        return data.toString();
    }

    /** The OS hands the app's push receiver the push as this Intent. */
    public static void deliverPush(String data) {
        try {
            // Calls onReceive directly with the Intent that pushIntent builds, skipping broadcast
            // delivery.
            new RalsarelParsePushReceiver().onReceive(RuntimeEnvironment.getApplication(),
                    StandIns.pushIntent(new JSONObject(data)));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The phone's contacts provider: one e-mail row per address. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * Shared by all instances and set by device; when empty, every query returns no rows.
         */
        static String[] emails = {};

        @Override
        public boolean onCreate() {
            // Nothing to set up; returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection as its columns, and each row fills them by
            // position.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < emails.length; i++) {
                // addRow throws unless the row length equals the projection's column count. Row 1,
                // for example, is 1, Friend 1, 0, the second e-mail, 1.
                cursor.addRow(new Object[]{i, "Friend " + i, 0, emails[i], i});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every write method leaves the provider unchanged.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
