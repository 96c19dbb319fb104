/*
 * Tests group chats, invitations and chat pushes against the shared Parse setup from
 * SocialTestSupport, which is reset after each test. Users are made with keys, befriended through
 * the invitation model calls, and switched between with signIn and signOut, so the current Parse
 * user decides whose phone a step runs on. The screens are real activities built by Robolectric,
 * and results are passed back by hand along the chain that started them. waitForStarted pops
 * started intents until one matches, so unrelated launches such as permission requests are dropped
 * along the way.
 */
package me.ralsarel.activity.share;

import static me.ralsarel.SocialTestSupport.PASSWORD;
import static me.ralsarel.SocialTestSupport.answer;
import static me.ralsarel.SocialTestSupport.answerOf;
import static me.ralsarel.SocialTestSupport.deliverPush;
import static me.ralsarel.SocialTestSupport.dialogMessage;
import static me.ralsarel.SocialTestSupport.freshEmail;
import static me.ralsarel.SocialTestSupport.lastPush;
import static me.ralsarel.SocialTestSupport.logIn;
import static me.ralsarel.SocialTestSupport.newAccount;
import static me.ralsarel.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import me.ralsarel.R;
import me.ralsarel.SocialTestSupport;
import me.ralsarel.activity.contact.FriendActivity;
import me.ralsarel.activity.home.HomeActivity;
import me.ralsarel.activity.home.TabsFragment;
import me.ralsarel.activity.message.MessageActivity;
import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.AccountManager;
import me.ralsarel.model.Group;
import me.ralsarel.model.Invitation;
import me.ralsarel.model.Message;

/**
 * Chats: a group made through the home screen's group action (name kept through a rotation,
 * friends picked, chat opened), a destruct_message push taking a message off the phone, the
 * friend's chats list showing the group when the new_group push arrives and counting a
 * new_message push; an invitation nobody can take becomes an e-mail, a pending one shows the error.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatsScreenTest {

    @Before
    public void setUp() {
        SocialTestSupport.device();
    }

    @After
    public void tearDown() {
        SocialTestSupport.resetParse();
    }

    @Test
    public void makesAGroupWithAFriendWhoseChatsListShowsIt() throws Exception {
        String bobEmail = freshEmail();
        ParseUser bob = account(bobEmail);
        String carolEmail = freshEmail();
        account(carolEmail);
        String aliceEmail = freshEmail();
        account(aliceEmail);
        // account leaves the last account created, alice, as the current user, so the friend
        // requests go from alice.
        befriend(bobEmail);
        befriend(carolEmail);

        signIn(aliceEmail);
        HomeActivity home = home();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.group_menu_item));
        answer("n" + Long.toHexString(System.nanoTime()).substring(0, 8)); // the nickname, asked once
        Intent nameIntent = waitForStarted(home, CreateGroupNameActivity.class);
        ActivityController<CreateGroupNameActivity> named = Robolectric.buildActivity(CreateGroupNameActivity.class, nameIntent).setup();
        ((EditText) named.get().findViewById(R.id.groupName)).setText("Trip");
        // recreate plays a rotation; the typed name must survive it before the add action reads
        // it.
        CreateGroupNameActivity name = named.recreate().get(); // the name comes back before the menu
        name.onOptionsItemSelected(new RoboMenuItem(R.id.actionAdd));

        Intent friendsIntent = shadowOf(name).getNextStartedActivity();
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class, friendsIntent).setup().get();
        ListView list = (ListView) friends.findViewById(R.id.list_view);
        // Alice's two friends, bob and carol, fill the list before both are ticked.
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        friends.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        assertEquals(Activity.RESULT_OK, shadowOf(friends).getResultCode());

        // The friend picker's OK goes to the name screen, which then finishes with OK itself.
        shadowOf(name).receiveResult(friendsIntent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        // storage granted, so a capture choice would show rather than a permission request
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // no frames (nor the clock they move) while the group is made: the 300 ms switch comes below
        ShadowChoreographer.setPaused(true);
        shadowOf(home).receiveResult(nameIntent, Activity.RESULT_OK, null);
        Intent chat = waitForStarted(home, MessageActivity.class);
        ShadowChoreographer.setPaused(false);
        // past the 300 ms delay, Home shows the chats tab and no capture choice
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(3, fragment(home, TabsFragment.class).getSelectedTab());
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(latest != null && latest.isShowing()
                && home.getString(R.string.choose).equals(String.valueOf(shadowOf(latest).getTitle())));
        // The chat intent carries the new group's id, and fetching it shows alice plus both
        // friends.
        Group group = Group.createWithoutData(Group.class, chat.getStringExtra("groupId"));
        group.fetch();
        assertEquals(3, group.getMembers().size());

        // a destruct_message push takes the message off this phone
        Message sent = ShareManager.createShareItem(null, "see you", group);
        ShareManager.uploadIfNeeded(sent);
        ParseQuery<Message> pinned = ParseQuery.getQuery(Message.class).fromPin(Message.buildPinName(group));
        // Uploading pins the message under the group's pin name, so the count goes from 1 before
        // the push to 0 after it.
        assertEquals(1, pinned.count());
        deliverPush(new JSONObject().put("action", "destruct_message").put("groupId", group.getObjectId())
                .put("messageId", sent.getObjectId()).toString());
        assertEquals(0, pinned.count());

        // the friend's phone: the push arrives, and the chats list (pulled) shows the group and
        // the friend who made it
        signOut();
        signIn(bobEmail);
        HomeActivity bobHome = home();
        ShareFragment chats = chats(bobHome);
        deliverPush(lastPush(bob, "new_group"));
        // Refreshing pulls the list once the push has arrived; 2 items are the group and alice,
        // who made it.
        chats.onRefresh();
        waitFor(() -> contains(chats.groups, group.getObjectId()) && chats.items.size() == 2);

        // a new_message push: its users (sender, members) merge over the friends the list sorts by
        // date; the chats tab counts the message
        deliverPush(lastPush(bob, "new_message"));
        // The fourth tab under tabs_root is the chats tab, whose badge shows the unread count.
        View tab = ((ViewGroup) ((ViewGroup) bobHome.findViewById(R.id.tabs_root)).getChildAt(0)).getChildAt(3);
        waitFor(() -> tab.findViewById(R.id.badge).getVisibility() == View.VISIBLE);
        // Still 2 items: the push's users are merged with the existing ones, not added again.
        assertEquals(2, chats.items.size());
    }

    @Test
    public void anInviteToSomeoneWithoutAnAccountComposesTheInvitationEmail() throws Exception {
        String bobEmail = freshEmail();
        account(bobEmail);
        account(freshEmail());
        HomeActivity home = home();
        // The last account made is the current user here, not bob.
        ShareFragment chats = chats(home);
        chats.getView().findViewById(R.id.chatGroupButton).performClick();
        answer("n" + Long.toHexString(System.nanoTime()).substring(0, 8)); // the nickname, asked once
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        // Item 1 of the list dialog leads to a prompt for the invitee's e-mail.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        String stranger = freshEmail();
        answer(stranger);

        // No account has the stranger's address, so the invite becomes a chooser wrapping a mailto
        // intent.
        Intent chooser = waitForStarted(home, next -> Intent.ACTION_CHOOSER.equals(next.getAction()));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:" + stranger));
        assertEquals(home.getString(R.string.invite_friend), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // inviting someone with an account again while it is pending shows the error, no e-mail
        for (int message : new int[]{R.string.invitation_sent_success, R.string.error_touch}) {
            chats.getView().findViewById(R.id.chatGroupButton).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            answer(bobEmail);
            waitFor(() -> home.getString(message).equals(dialogMessage()));
        }
        // Neither invite to bob started an e-mail.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // -- helpers

    static ParseUser account(String email) throws ParseException {
        ParseUser user = newAccount(email);
        // Generates the keys under the shared test password, and saving stores them with the user,
        // so signIn can open them later.
        AccountManager.generateKeys(PASSWORD);
        user.save();
        return user;
    }

    /** Signs out as the app does: another person's phone holds none of this one's pins. */
    static void signOut() {
        answerOf(AccountManager::logOut);
    }

    /** Signs in and opens the keys with the password, as the home screen's PrepareKeysTask does. */
    static void signIn(String email) {
        // A null second argument to logIn, then both keys are opened with the shared password.
        logIn(email, null);
        AccountManager.getSymmetricKey(PASSWORD);
        AccountManager.getPrivateKey(PASSWORD);
    }

    /** The signed-in user invites the friend, who accepts (the model calls the screens make). */
    static void befriend(String friendEmail) {
        String me = ParseUser.getCurrentUser().getEmail();
        // A one-slot array lets the callbacks report back from inside lambdas; it holds the error
        // or the marker for the step that succeeded.
        final Object[] reply = {null};
        Invitation.sendInvitation(friendEmail, (FunctionCallback<Object>) (result, e) -> reply[0] = e != null ? e : "sent");
        waitFor(() -> "sent".equals(reply[0]));
        signIn(friendEmail);
        // Switches to the friend, takes the first fetched invitation as the one just sent and
        // accepts it.
        List<Invitation> received = (List<Invitation>) answerOf(cb -> Invitation.fetchInvitations(false, true, cb));
        Invitation.respondToInvitation("accept", received.get(0).getObjectId(),
                (FunctionCallback<Object>) (result, e) -> reply[0] = e != null ? e : "accepted");
        waitFor(() -> "accepted".equals(reply[0]));
        // Back to the user who sent the invitation, so the caller's current user is unchanged.
        signIn(me);
    }

    private static HomeActivity home() {
        Intent intent = new Intent().putExtra("password", PASSWORD);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static ShareFragment chats(HomeActivity home) {
        return fragment(home, ShareFragment.class);
    }

    private static <T extends Fragment> T fragment(HomeActivity home, Class<T> type) {
        for (Fragment fragment : home.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        // No fragment of that type fails the test with the type's name in the message.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static boolean contains(List<Group> groups, String id) {
        for (Group group : groups) {
            if (id.equals(group.getObjectId())) return true;
        }
        return false;
    }

    /** The next screen the activity starts of this class (a permission request may come first). */
    private static Intent waitForStarted(Activity activity, Class<? extends Activity> type) {
        // Matches only explicit intents naming that class, since implicit ones have no component.
        return waitForStarted(activity, next -> next.getComponent() != null
                && type.getName().equals(next.getComponent().getClassName()));
    }

    private static Intent waitForStarted(Activity activity, Predicate<Intent> wanted) {
        final Intent[] found = {null};
        waitFor(() -> {
            // Each poll pops every queued intent until one passes; the ones that fail the test are
            // discarded for good.
            for (Intent next; found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (wanted.test(next)) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
