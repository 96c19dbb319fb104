/*
 * Exercises friendships between two accounts on one simulated device, switching the signed-in user
 * with logIn and reopening the contacts screen for each. An invitation or acceptance reaches its
 * receiver when the test takes the last push stored for that user and delivers it. The test then
 * polls the screen's groupRequests and the second-line texts of the list rows. Rows are read by
 * asking the adapter for new views, not from laid-out children. Each test starts from
 * SocialTestSupport.device() and ends with resetParse.
 */
package me.ralsarel.activity.contact;

import static me.ralsarel.SocialTestSupport.answer;
import static me.ralsarel.SocialTestSupport.deliverPush;
import static me.ralsarel.SocialTestSupport.dialogMessage;
import static me.ralsarel.SocialTestSupport.freshEmail;
import static me.ralsarel.SocialTestSupport.lastPush;
import static me.ralsarel.SocialTestSupport.logIn;
import static me.ralsarel.SocialTestSupport.newAccount;
import static me.ralsarel.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.SocialTestSupport;
import me.ralsarel.activity.invite.InviteActivity;
import me.ralsarel.model.Contact;
import me.ralsarel.model.Invitation;

/**
 * Friends through the contacts screen (FriendActivity, as openFriends starts it) with two
 * accounts against the stand-in servers: invite by e-mail, accept or deny, delete a contact; a
 * pending invitation is not mailed again and is removed from the sent invitations.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Before
    public void setUp() {
        SocialTestSupport.device();
    }

    @After
    public void tearDown() {
        SocialTestSupport.resetParse();
    }

    @Test
    public void invitesByEmailTheFriendAcceptsThenDeletes() {
        String bobEmail = freshEmail();
        ParseUser bob = newAccount(bobEmail);
        String aliceEmail = freshEmail();
        ParseUser alice = newAccount(aliceEmail);

        FriendListFragment aliceScreen = openContacts();
        String nick = inviteByEmail(aliceScreen, bobEmail);
        // The sent invitation appears on the inviter's own screen as one group request.
        assertEquals(1, aliceScreen.groupRequests.size());

        logIn(bobEmail, null);
        FriendListFragment screen = openContacts();
        // The push sent to bob for the invite is handed to the app. The wait and the notification
        // check after it show that it reached the open screen.
        deliverPush(lastPush(bob, "invite"));
        waitFor(() -> screen.groupRequests.size() == 1);
        assertEquals(screen.getString(R.string.new_invitation, nick), lastNotification());
        // Row 1 is the invitation; its accept button is clicked on a view the adapter makes.
        rowView(screen, 1).findViewById(R.id.acceptButton).performClick();
        // Both must hold: the request gone and the inviter's nickname now among the contacts.
        waitFor(() -> screen.groupRequests.isEmpty() && texts(screen, R.id.secondLine).contains(nick));

        // the inviter hears of it, and has the friend too
        logIn(aliceEmail, null);
        deliverPush(lastPush(alice, "accept_invitation"));
        // This notification names the friend by e-mail rather than by nickname.
        assertEquals(screen.getString(R.string.accepted_invitation, bobEmail), lastNotification());
        waitFor(() -> Contact.hasFriend(null, bobEmail));

        // back on the friend's phone: long-press the inviter's row, confirm: the contact goes
        logIn(bobEmail, null);
        FriendListFragment bobScreen = openContacts();
        waitFor(() -> texts(bobScreen, R.id.secondLine).contains(nick));
        // texts lists only rows that have a second line, and the added one accounts for the first
        // row, which it leaves out. For example, nick at index 0 gives row 1.
        int row = 1 + texts(bobScreen, R.id.secondLine).indexOf(nick);
        // The listener is called directly with a row view the adapter makes, so no laid-out child
        // is needed.
        bobScreen.listView.getOnItemLongClickListener().onItemLongClick(bobScreen.listView, rowView(bobScreen, row), row, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !texts(bobScreen, R.id.secondLine).contains(nick));
    }

    @Test
    public void aDeniedInvitationLeavesNoFriend() {
        String bobEmail = freshEmail();
        ParseUser bob = newAccount(bobEmail);
        // The account made last, left unnamed, is the inviter here.
        newAccount(freshEmail());
        String nick = inviteByEmail(openContacts(), bobEmail);

        logIn(bobEmail, null);
        FriendListFragment screen = openContacts();
        deliverPush(lastPush(bob, "invite"));
        waitFor(() -> screen.groupRequests.size() == 1);
        rowView(screen, 1).findViewById(R.id.denyButton).performClick();
        waitFor(() -> screen.groupRequests.isEmpty());
        // Requests and friends are fetched again and the screen is waited on, so the empty state
        // checked is what the server returns, not only the local removal.
        screen.fetchGroupRequests(false);
        screen.reloadFriends();
        waitFor(() -> !screen.activity.isLoading());
        assertTrue(screen.groupRequests.isEmpty());
        assertFalse(texts(screen, R.id.secondLine).contains(nick));
    }

    @Test
    public void aPendingInvitationIsNotMailedAgainAndTheInvitationsScreenRemovesIt() throws Exception {
        String bobEmail = freshEmail();
        newAccount(bobEmail);
        newAccount(freshEmail());
        FriendListFragment screen = openContacts();
        inviteByEmail(screen, bobEmail);

        // inviting again while it is pending shows the server's error, not an invitation e-mail
        screen.getView().findViewById(R.id.button_add_friend).performClick();
        // Item 0 is invite by e-mail; the nickname is asked only once, so only the address is
        // answered.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        answer(bobEmail);
        waitFor(() -> screen.getString(R.string.error_touch).equals(dialogMessage()));
        // Nothing was started from the screen for the refused invite.
        assertNull(shadowOf(screen.getActivity()).getNextStartedActivity());

        // the add-friend choices open the sent invitations, where a long press removes one
        screen.getView().findViewById(R.id.button_add_friend).performClick();
        // Three choices; item 2 opens the sent invitations.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent started = shadowOf(screen.getActivity()).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), started.getComponent().getClassName());
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, started).setup().get();
        ListView list = (ListView) invite.findViewById(R.id.userList);
        waitFor(() -> list.getAdapter().getCount() == 2); // the invitee, then the contacts' header
        assertEquals(View.GONE, invite.findViewById(R.id.emptyView).getVisibility());
        // Position 0 is the invitee, passed with a null view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The invitation record is gone from the server, not only from the list.
        assertEquals(0, ParseQuery.getQuery(Invitation.class).count());
    }

    @Test
    public void anInvalidEmailIsRefused() {
        // A signed-in account is needed. The address is refused by a local check, so the dialog is
        // there at once and no loading is left running.
        newAccount(freshEmail());
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        ((EditText) invite.findViewById(R.id.emailInput)).setText("not-an-email");
        invite.findViewById(R.id.inviteButton).performClick();
        assertEquals(invite.getString(R.string.validation_invalid_email), dialogMessage());
        assertFalse(invite.isLoading());
    }

    // -- helpers

    private static FriendListFragment openContacts() {
        // The fragment is looked up in membersFragmentContainer after setup; the wait lets the
        // screen's first load end.
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        FriendListFragment fragment = (FriendListFragment) activity.getFragmentManager()
                .findFragmentById(R.id.membersFragmentContainer);
        assertNotNull(fragment);
        waitFor(() -> !activity.isLoading());
        return fragment;
    }

    /** Add friend: the nickname first (asked once), then the e-mail; returns the nickname. */
    private static String inviteByEmail(FriendListFragment screen, String email) {
        // The letter n followed by the first eight hex digits of System.nanoTime().
        String nick = "n" + Long.toHexString(System.nanoTime()).substring(0, 8);
        screen.getView().findViewById(R.id.button_add_friend).performClick();
        answer(nick);
        // The choices list appears only after the nickname is taken, so it is awaited before item
        // 0, invite by e-mail, is clicked.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        answer(email);
        // Success is the sent-invitation message, and then at least one request shown on the
        // inviter's screen.
        waitFor(() -> screen.getString(R.string.ubx_msg_invite_send).equals(dialogMessage()));
        waitFor(() -> screen.groupRequests.size() > 0);
        return nick;
    }

    private static String lastNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Text of the notification posted last; null when there is none.
        return all.isEmpty() ? null : all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static View rowView(FriendListFragment screen, int position) {
        // Passing no recycled view makes the adapter build a new row on each call.
        return screen.listView.getAdapter().getView(position, null, screen.listView);
    }

    /** The given text of every row that has it, in list order. */
    private static List<String> texts(FriendListFragment screen, int id) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = screen.listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView view = (TextView) rowView(screen, i).findViewById(id);
            // Rows without this view are skipped, so indices in the result can differ from list
            // positions.
            if (view != null) texts.add(view.getText().toString());
        }
        return texts;
    }
}
