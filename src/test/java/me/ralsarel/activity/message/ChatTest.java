/*
 * Runs group chat end to end between two accounts. In each test the friend's account is made first
 * and the sending account last. The sender opens the chat through chatWith, which goes from the
 * vault's share action through the friend pick to a new group. signIn then switches to the friend,
 * and openChat reopens the same group by its objectId. The tests cover encrypted text and photo
 * messages, typing pushes, a self-destruct timer, failed encryption, a group that never loads, and
 * leaving the group. Server state is checked directly through ParseQuery. S3 state is checked
 * through inS3, and pushes through StandIns.latestPush.
 */
package me.ralsarel.activity.message;

import static me.ralsarel.ContentTestSupport.account;
import static me.ralsarel.ContentTestSupport.inS3;
import static me.ralsarel.ContentTestSupport.open;
import static me.ralsarel.ContentTestSupport.photo;
import static me.ralsarel.ContentTestSupport.signIn;
import static me.ralsarel.activity.auth.AuthScreensTest.dialogMessage;
import static me.ralsarel.activity.auth.AuthScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import de.greenrobot.event.EventBus;
import me.ralsarel.R;
import me.ralsarel.ContentTestSupport;
import me.ralsarel.StandIns;
import me.ralsarel.activity.files.ThumbnailActivity;
import me.ralsarel.crypto.Encryption;
import me.ralsarel.event.TypingEvent;
import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.Group;
import me.ralsarel.model.GroupKey;
import me.ralsarel.model.Message;
import me.ralsarel.receiver.RalsarelParsePushReceiver;
import me.ralsarel.util.TempStore;

/**
 * Group chat between two accounts against the stand-in servers: the chat opens from the vault's
 * share-to-friends action; texts and photos go out encrypted (photos through S3) and the friend
 * reads them decrypted; the emoji popup opens beside the field; typing shows in the right chat;
 * a self-destruct timer removes a message; leaving the group from its info screen closes the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Rule
    public final TestRule screens = ContentTestSupport.screens();

    @Test
    public void sendsATextTheFriendReadsDecryptedWithTypingInTheRightChat() throws Exception {
        ParseUser bob = account();
        ParseUser aliceUser = account();

        MessageActivity alice = chatWith(bob);
        typeAndSend(alice, "hello bob");
        // A message gets an objectId once the server save is done, so this waits for the upload
        // and not just the local entry.
        waitFor(() -> alice.messages.size() == 1 && alice.messages.get(0).getObjectId() != null);
        Message stored = serverMessages(alice.group).get(0);
        assertTrue(stored.getContent().length > 0);
        // ISO-8859-1 maps every byte to one character, so any byte content can be searched; the
        // plaintext must not appear in what the server stores.
        assertTrue(!new String(stored.getContent(), "ISO-8859-1").contains("hello bob"));

        // an empty message is not sent
        alice.findViewById(R.id.send_text).performClick();
        assertEquals(1, alice.messages.size());
        // the field emptied by the send told the friend alice stopped; a draft left typed tells again
        waitFor(() -> typingPushed(bob, false));
        alice.inputField.setText("are you");
        waitFor(() -> typingPushed(bob, true));
        // with a message in the chat, the emoji button beside the field still opens the popup
        View emoji = alice.findViewById(R.id.add_contact_btn);
        assertTrue(emoji.isShown());
        emoji.performClick();
        // The popup is looked up through the application's shadow, which records the latest
        // PopupWindow shown.
        assertTrue(shadowOf(alice.getApplication()).getLatestPopupWindow().isShowing());

        signIn(bob);
        MessageActivity chat = openChat(alice.group.getObjectId());
        // On the friend's side the decrypted text is held in the message's local path, which
        // texts() also reads.
        waitFor(() -> chat.messages.size() == 1 && "hello bob".equals(chat.messages.get(0).getLocalPath()));

        TextView subtitle = (TextView) chat.getActionBar().getCustomView().findViewById(R.id.subtitle_text);
        String tips = chat.getString(R.string.chat_tips_tap);
        // A typing event for another group must leave this chat's subtitle on the tap tips.
        EventBus.getDefault().post(new TypingEvent(true, "another-group", aliceUser.getEmail()));
        assertEquals(tips, subtitle.getText().toString());
        // The typing push actually sent to bob's channel is replayed through the receiver, and
        // this chat's subtitle must then show who is typing.
        JSONObject typing = StandIns.latestPush(RalsarelParsePushReceiver.getUserChannel(bob), "typing");
        new RalsarelParsePushReceiver().onReceive(chat, StandIns.pushIntent(typing));
        waitFor(() -> subtitle.getText().toString().endsWith("is typing..."));
    }

    @Test
    public void aSelfDestructTimerRemovesTheMessageOnTheFriendsSide() throws Exception {
        ParseUser bob = account();
        account();

        MessageActivity alice = chatWith(bob);
        alice.onOptionsItemSelected(new RoboMenuItem(R.id.action_selfdestruct));
        // Item 1 of the self-destruct chooser gives the text a life of 2, which is checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        typeAndSend(alice, "burn after reading");
        // The text is the second entry, after one the timer choice adds, so the list must reach
        // two with the second saved.
        waitFor(() -> alice.messages.size() == 2 && alice.messages.get(1).getObjectId() != null);
        assertEquals(2, alice.messages.get(1).getLife());

        signIn(bob);
        MessageActivity chat = openChat(alice.group.getObjectId());
        // The text first appears on bob's side and then disappears when its timer runs. The server
        // is left with one message: the entry before the text.
        waitFor(() -> texts(chat).contains("burn after reading"));
        waitFor(() -> !texts(chat).contains("burn after reading"));
        waitFor(() -> serverMessages(alice.group).size() == 1);
    }

    @Test
    public void sendsAPhotoTheFriendDownloadsAndDecrypts() throws Exception {
        ParseUser bob = account();
        ParseUser aliceUser = account();
        String photo = photo("sunset.jpg");

        MessageActivity alice = chatWith(bob);
        alice.findViewById(R.id.attach_button).performClick();
        // Item 2 of the attach dialog starts the gallery picker. Its result is fed back by hand
        // with one path under "SELECTED_FILES", the same form the picker returns.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent gallery = shadowOf(alice).getNextStartedActivity();
        shadowOf(alice).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("SELECTED_FILES", new String[]{photo}));
        waitFor(() -> alice.messages.size() == 1 && alice.messages.get(0).getObjectId() != null);
        String fileKey = alice.messages.get(0).getFileKey();
        // The message's file key must exist in S3, which shows the encrypted photo was uploaded.
        assertTrue(inS3(fileKey));
        String groupId = alice.group.getObjectId();

        signIn(bob);
        MessageActivity chat = openChat(groupId);
        // The wait covers both the message arriving and its row becoming enabled; only then is the
        // thumbnail clicked.
        waitFor(() -> chat.messages.size() == 1 && chat.messageList.getAdapter().isEnabled(0));
        chat.messageList.getChildAt(0).findViewById(R.id.item_thumbnail).performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(MessageImagesActivity.class.getName(), viewer.getComponent().getClassName());
        File received = new File(viewer.getStringExtra("selectedFile"));
        // The viewer is handed the still-encrypted file, so the test decrypts it with the group's
        // symmetric key and the sender's public key.
        Bitmap image = Encryption.decryptToBitmap(received, GroupKey.getSymKey(chat.group), aliceUser.getBytes("pubKey"));
        // The decoded image must have a 4:3 aspect, checked in a cross product with a tolerance of
        // 64. For example, 640x480 gives 640*48 - 480*64 = 0.
        assertTrue(Math.abs(image.getWidth() * 48 - image.getHeight() * 64) < 64);

        // the row reused for another file no longer takes the first file's progress
        Message first = chat.messages.get(0);
        Message other = ShareManager.createShareItem(new File(photo), null, chat.group);
        other.setFrom(first.getFrom());
        chat.messages.add(other);
        MessageAdapter adapter = (MessageAdapter) chat.messageList.getAdapter();
        // Passing row 0 as convertView makes the adapter reuse it for position 1. The first
        // message's key must then no longer map to a progress view.
        adapter.getView(1, chat.messageList.getChildAt(0), chat.messageList);
        assertNull(adapter.getProgressViews().get(MessageAdapter.getMessageKey(first)));
    }

    @Test
    public void aFileThatCannotBeEncryptedShowsTheFailure() throws Exception {
        ParseUser bob = account();
        account();
        MessageActivity alice = chatWith(bob);
        // The path points to gone.mp4 in the same folder, but that file is never written, so
        // encrypting it fails.
        alice.processFiles(new String[]{photo("x.jpg").replace("x.jpg", "gone.mp4")}, null, false);
        waitFor(() -> alice.getString(R.string.error_touch).equals(dialogMessage()));
        // The failed message stays in the list and is marked as failed to upload.
        assertTrue(alice.messages.get(0).isUploadFailed());
    }

    @Test
    public void aChatWhoseGroupIsNotLoadedTakesTypingItsInfoAndBack() throws Exception {
        account();
        // No group has the id "notLoaded", so the group never loads. Typing, opening the info
        // screen, a cancelled result and back must all still work.
        MessageActivity chat = openChat("notLoaded");
        chat.inputField.setText("hi");
        chat.getActionBar().getCustomView().performClick();
        Intent info = shadowOf(chat).getNextStartedActivity();
        open(MessageThumbnailsActivity.class, info);
        // A cancelled result with null data must not break the chat.
        shadowOf(chat).receiveResult(info, Activity.RESULT_CANCELED, null);
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void leavesTheGroupFromItsInfoScreenAndTheChatCloses() throws Exception {
        ParseUser bob = account();
        account();
        MessageActivity alice = chatWith(bob);

        alice.getActionBar().getCustomView().performClick();
        Intent infoIntent = shadowOf(alice).getNextStartedActivity();
        MessageThumbnailsActivity info = open(MessageThumbnailsActivity.class, infoIntent);
        info.onOptionsItemSelected(new RoboMenuItem(R.id.action_exit_group));
        // The first dialog confirms leaving the group; the second, matched by its message, reports
        // that it is done.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> info.getString(R.string.exit_completed).equals(dialogMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(info::isFinishing);

        // The info screen's result is passed back to the chat by hand, and this is what makes the
        // chat finish.
        shadowOf(alice).receiveResult(infoIntent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue(alice.isFinishing());
        Group group = ParseQuery.getQuery(Group.class).get(alice.group.getObjectId());
        // After alice leaves, bob is the only member left.
        assertEquals(1, group.getMembers().size());
        assertEquals(bob.getObjectId(), group.getMembers().get(0).getObjectId());
    }

    /** The vault's share action: friends picked (FriendActivity's result), group made, chat open. */
    static MessageActivity chatWith(ParseUser friend) {
        // The "MAIN" album type opens the vault that has the share-to-friends action.
        Intent vaultIntent = new Intent().putExtra("albumType", "MAIN");
        ThumbnailActivity vault = open(ThumbnailActivity.class, vaultIntent);
        // The share-to-friends action is the view with id iconDelete here.
        vault.findViewById(R.id.iconDelete).performClick();
        Intent friends = shadowOf(vault).getNextStartedActivity();
        // The chosen friends go through TempStore under "FRIENDS" rather than the result intent,
        // so the result is delivered with null data.
        TempStore.put("FRIENDS", new ArrayList<>(Arrays.asList(friend)));
        shadowOf(vault).receiveResult(friends, Activity.RESULT_OK, null);
        // The group is made in the background. peekNextStartedActivity waits for the chat intent
        // without taking it off the queue.
        waitFor(() -> shadowOf(vault).peekNextStartedActivity() != null);
        Intent chat = shadowOf(vault).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        MessageActivity activity = open(MessageActivity.class, chat);
        // Members load asynchronously, and callers depend on them being set.
        waitFor(() -> activity.group.getMembers() != null);
        return activity;
    }

    static MessageActivity openChat(String groupId) {
        Intent intent = new Intent().putExtra("groupId", groupId);
        return open(MessageActivity.class, intent);
    }

    static void typeAndSend(MessageActivity chat, String text) {
        chat.inputField.setText(text);
        chat.findViewById(R.id.send_text).performClick();
    }

    static List<String> texts(MessageActivity chat) {
        List<String> texts = new ArrayList<>();
        for (Message message : chat.messages) {
            texts.add(message.getLocalPath());
        }
        return texts;
    }

    static List<Message> serverMessages(Group group) {
        try {
            // Only messages belonging to this group are fetched.
            return ParseQuery.getQuery(Message.class).whereEqualTo("group", group).find();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean typingPushed(ParseUser to, boolean typing) {
        JSONObject push = StandIns.latestPush(RalsarelParsePushReceiver.getUserChannel(to), "typing");
        // optBoolean returns false for a missing key, so a push without the flag counts as stopped
        // typing.
        return push != null && push.optBoolean("typing") == typing;
    }
}
