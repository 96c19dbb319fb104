/*
 * Exercises AccountManager against a running Parse server: key generation after the first sign-in,
 * a password change, sign-in with a bcrypt hash, and logout. AccountManager keeps keys in memory,
 * so each test calls clearCache and reads the keys back from the user's stored encrypted copies,
 * which shows that only the right password opens them. Calls that answer through a Callback are
 * collected by Answer, whose await pumps the main looper until one of its two methods has fired.
 */
package me.ralsarel.model;

import static me.ralsarel.SocialTestSupport.freshEmail;
import static me.ralsarel.SocialTestSupport.newAccount;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ralsarel.SocialTestSupport;
import me.ralsarel.crypto.CryptoUtils;
import me.ralsarel.util.Callback;
import me.ralsarel.util.Prefs;

/**
 * Sign-in with the e-mailed code, keys, change of password and logout, against the Parse
 * stand-in (bash stubs/start.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    /** The outcome of an AccountManager call that answers through a Callback. */
    static class Answer extends Callback {
        Object result;
        String error;
        /**
         * Set by whichever callback fires. result or error holds the outcome, and await only
         * checks this flag.
         */
        boolean done;

        @Override
        public void onResult(Object result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onTextResult(String error) {
            this.error = error;
            done = true;
        }

        /**
         * Polls up to 1500 times with a 10 ms sleep, about 15 s, and idles the main looper each
         * time so callbacks posted there can run. It fails with "no answer" if neither callback
         * arrived.
         */
        Answer await() throws InterruptedException {
            for (int i = 0; i < 1500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Test
    public void firstLoginMakesKeysThatOpenOnlyWithThePassword() throws Exception {
        String email = freshEmail();
        newAccount(email, "first-secret");
        assertEquals(email, ParseUser.getCurrentUser().getUsername());

        AccountManager.generateKeys("first-secret");
        // With a null password the key comes from what generateKeys left in memory. The bytes are
        // kept so they can be compared after the cache is cleared.
        byte[] symKey = AccountManager.getSymmetricKey(null);
        byte[] priKey = AccountManager.getPrivateKey(null);
        // save sends the stored key copies to the server so that fetch below can bring them back.
        ParseUser.getCurrentUser().save();

        // a new session has no keys in memory: they come from the stored, encrypted copies
        AccountManager.clearCache();
        // fetch reloads the user from the server, so the lookups below decrypt what was saved
        // there.
        ParseUser.getCurrentUser().fetch();
        // A wrong password yields null rather than an exception.
        assertNull(AccountManager.getSymmetricKey("wrong-secret"));
        assertArrayEquals(symKey, AccountManager.getSymmetricKey("first-secret"));
        assertArrayEquals(priKey, AccountManager.getPrivateKey("first-secret"));
    }

    @Test
    public void changedPasswordOpensTheSameKeysAndSignsIn() throws Exception {
        String email = freshEmail();
        newAccount(email, "old-secret");
        AccountManager.generateKeys("old-secret");
        byte[] symKey = AccountManager.getSymmetricKey(null);

        AccountManager.changePassword("new-secret");

        AccountManager.clearCache();
        // The cache is cleared first, so both lookups decrypt the stored copy that changePassword
        // re-encrypted under the new password.
        assertNull(AccountManager.getSymmetricKey("old-secret"));
        assertArrayEquals(symKey, AccountManager.getSymmetricKey("new-secret"));
        // the server now takes the new password's hash (salt kept by changePassword)
        String hash = CryptoUtils.hashPassword("new-secret", Prefs.getString("BCRYPT_SALT"));
        Answer answer = new Answer();
        // logIn receives both the plain password and its hash. After success, getPassword returns
        // the plain one.
        AccountManager.logIn(email, "new-secret", hash, null, answer);
        assertNull(answer.await().error);
        assertEquals("new-secret", AccountManager.getPassword());
    }

    @Test
    public void logoutClearsTheSessionAndThePinnedData() throws Exception {
        String email = freshEmail();
        newAccount(email);
        AccountManager.generateKeys(SocialTestSupport.PASSWORD);
        Note note = new Note();
        // Pinned under the user's objectId plus _NOTE, so logout's clearing of pinned data has
        // something to remove.
        note.pin(ParseUser.getCurrentUser().getObjectId() + "_NOTE");
        // VERSION is set beforehand to show that logout removes the account's preferences but
        // keeps this one.
        Prefs.putInt("VERSION", 3);

        Answer answer = new Answer();
        AccountManager.logOut(answer);
        answer.await();

        assertNull(ParseUser.getCurrentUser());
        assertNull(AccountManager.getSymmetricKey(null));
        assertNull(AccountManager.getPassword());
        assertNull(Prefs.getString("BCRYPT_SALT"));
        assertEquals(3, Prefs.getInt("VERSION", 0));
        List<Note> pinned = ParseQuery.getQuery(Note.class).fromLocalDatastore().find();
        assertTrue(pinned.isEmpty());

        // signed in again in the same process, the first-time setup's queued saves reach the server
        SocialTestSupport.logIn(email, null);
        AccountManager.getSymmetricKey(SocialTestSupport.PASSWORD); // as Home's PrepareKeysTask
        AccountManager.refreshUser();
        // Polls until the server counts exactly one Album. A ParseException while the saves are
        // still queued counts as not yet.
        SocialTestSupport.waitFor(() -> {
            try {
                return ParseQuery.getQuery(Album.class).count() == 1;
            } catch (com.parse.ParseException e) {
                return false;
            }
        });
    }
}
