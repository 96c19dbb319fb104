/*
 * Builds a two-member group in which each user has keys saved on the server, then checks the group
 * key, file encryption under it, and leaving the group. newUserWithKeys signs up a fresh account,
 * generates its keys and polls the server's users/me over plain HTTP until pubKey appears, because
 * the key save is queued. The friend is made first, then logged out, and then the current user is
 * made, so the friend's public key is already stored when Group.create needs it. A member who has
 * no keys makes Group.create return null.
 */
package me.ralsarel.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.ralsarel.R;
import me.ralsarel.SocialTestSupport;
import me.ralsarel.crypto.Encryption;
import me.ralsarel.mediafiles.ShareManager;

/** A group of two with a key for each member; leaving it takes the member out on the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    private static String newUserWithKeys() throws Exception {
        SocialTestSupport.newAccount(SocialTestSupport.freshEmail(), "group-secret");
        AccountManager.generateKeys("group-secret");
        waitForKeysOnServer();
        return ParseUser.getCurrentUser().getObjectId();
    }

    /** generateKeys saves eventually: waits until the server holds the new public key. */
    private static void waitForKeysOnServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // users/me answers with the user who owns the session token, so the raw JSON shows whether
        // pubKey has reached the server, whatever the local ParseUser holds.
        URL me = new URL(app.getString(R.string.parse_server_url) + "users/me");
        // Up to 1000 polls, each 10 ms plus the request time. The main looper is idled between
        // them so queued saves can go out.
        for (int i = 0; i < 1000; i++) {
            HttpURLConnection connection = (HttpURLConnection) me.openConnection();
            connection.setRequestProperty("X-Parse-Application-Id", app.getString(R.string.parse_application_id));
            connection.setRequestProperty("X-Parse-Client-Key", app.getString(R.string.parse_client_key));
            connection.setRequestProperty("X-Parse-Session-Token", ParseUser.getCurrentUser().getSessionToken());
            try (InputStream in = connection.getInputStream()) {
                if (new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).has("pubKey")) {
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        fail("public key not saved");
    }

    @Test
    public void groupKeyOpensForItsMemberAndLeavingTakesTheMemberOut() throws Exception {
        String friendId = newUserWithKeys();
        ParseUser.logOut();
        String myId = newUserWithKeys();
        // Fetched from the server after the switch of users, so it carries the friend's stored
        // data.
        ParseUser friend = ParseUser.getQuery().get(friendId);

        Group group = Group.create(null, Arrays.asList(friend, ParseUser.getCurrentUser()));
        byte[] groupKey = GroupKey.getSymKey(group);
        assertNotNull(groupKey);
        // Cleared so that getGroups and getSymKey must rebuild the key from the server's data
        // rather than from what create cached.
        GroupKey.clearCache();
        List<Group> groups = GroupKey.getGroups(false);
        assertEquals(1, groups.size());
        assertArrayEquals(groupKey, GroupKey.getSymKey(groups.get(0)));

        // a file for the group opens with its key and the author's public key, and with no
        // other key nor after a changed byte
        File plain = File.createTempFile("shared", ".txt");
        Files.write(plain.toPath(), "for the group".getBytes("UTF-8"));
        File shared = File.createTempFile("shared", ".enc");
        Encryption.encryptFile(plain, shared, groupKey);
        File opened = File.createTempFile("opened", ".txt");
        // Decryption also takes the author's public key, and here the author is the current user.
        Encryption.decryptFile(shared, opened, groupKey, AccountManager.getPubKey());
        assertArrayEquals(Files.readAllBytes(plain.toPath()), Files.readAllBytes(opened.toPath()));
        // A freshly generated AES key stands for any key other than the group's.
        assertRefused(shared, Encryption.generateAesKey());
        try (RandomAccessFile file = new RandomAccessFile(shared, "rw")) {
            // Flips the lowest bit of the byte at offset 20. The right key must then refuse the
            // file, so its content is checked and not just decrypted.
            file.seek(20);
            int b = file.read();
            file.seek(20);
            file.write(b ^ 1);
        }
        assertRefused(shared, groupKey);

        // After leaving, the server's copy holds only the friend and the local group list is
        // empty.
        ShareManager.leaveShare(groups.get(0));

        Group onServer = ParseQuery.getQuery(Group.class).get(group.getObjectId());
        assertEquals(1, onServer.getMembers().size());
        assertEquals(friendId, onServer.getMembers().get(0).getObjectId());
        assertEquals(0, GroupKey.getGroups(false).size());
    }

    @Test
    public void aMemberWithoutKeysMakesNoGroup() throws Exception {
        String friendId = SocialTestSupport.newAccount(SocialTestSupport.freshEmail()).getObjectId();
        ParseUser.logOut();
        newUserWithKeys();
        // The friend signed up without generateKeys, and with such a member create returns null.
        assertNull(Group.create(null, Arrays.asList(ParseUser.getQuery().get(friendId), ParseUser.getCurrentUser())));
    }

    private static void assertRefused(File encrypted, byte[] key) throws IOException {
        try {
            // A refusal must surface as IOException. Any other exception fails the test, and a
            // successful decrypt reaches fail("opened").
            Encryption.decryptFile(encrypted, File.createTempFile("refused", ".txt"), key, AccountManager.getPubKey());
            fail("opened");
        } catch (IOException expected) {
        }
    }
}
