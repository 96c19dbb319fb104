/*
 * Lets the user invite people by typing an email or by picking a contact, and lists the users
 * already invited above the contacts. One ListView shows a merged adapter: invited users first,
 * then a separator row, then the filtered contacts, so click positions must be offset to match
 * that layout. Fetches, sends and cancellations run asynchronously and report back through
 * callback classes that write into this activity's package-visible fields. After a successful send
 * or cancel, the invitation list is fetched again and an event is posted.
 */
package me.ralsarel.activity.invite;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseUser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.contact.ContactAdapter;
import me.ralsarel.activity.contact.Contact;
import me.ralsarel.activity.contact.EmailContacts;
import me.ralsarel.activity.contact.UserListAdapter;
import me.ralsarel.analytics.AnalyticsTracker;
import me.ralsarel.model.Invitation;
import me.ralsarel.util.EmailValidator;
import me.ralsarel.util.ShareUtils;

/**
 * Manage invite list
 * Display list of users who are registered
 */
public class InviteActivity extends BaseActivity {
    ListView contactList;
    AutoCompleteTextView emailInput;
    TextView emptyView;
    UserListAdapter invitationAdapter;
    /**
     * Holds the last list from InvitationsCallback and is null until the first successful fetch.
     * RemoveConfirmListener indexes it by row position.
     */
    List<Invitation> invitations;
    /**
     * Holds the recipients of the invitations in the same order. invitationAdapter shares this
     * list, so it must be changed in place, not replaced.
     */
    ArrayList<ParseUser> registeredUsers = new ArrayList<>();
    /**
     * Loaded once in the constructor; filterContacts copies matches from it into filteredContacts.
     */
    private ArrayList<Contact> allContacts;
    /**
     * Backing list of contactAdapter; filterContacts clears and refills it in place.
     */
    private ArrayList<Contact> filteredContacts = new ArrayList<>();
    private ContactAdapter contactAdapter;
    SwipeRefreshLayout refreshLayout;
    private com.commonsware.cwac.merge.MergeAdapter headerAdapter;

    /**
     * Contacts are loaded when the activity object is constructed, before onCreate runs.
     */
    public InviteActivity() {
        allContacts = EmailContacts.getContacts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        emailInput = (AutoCompleteTextView)findViewById(R.id.emailInput);
        emailInput.addTextChangedListener(new EmailTextWatcher(this));

        contactList = (ListView)findViewById(R.id.userList);
        contactList.setOnItemClickListener(new ContactClickListener(this));
        contactList.setOnItemLongClickListener(new RegisteredLongClickListener(this));

        emptyView = (TextView)findViewById(R.id.emptyView);

        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);

        Button inviteButton = (Button)findViewById(R.id.inviteButton);
        inviteButton.setOnClickListener(new InviteClickListener(this));
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The order in which adapters are added sets the list positions: invited users, then the
        // separator view, then contacts.
        headerAdapter = new com.commonsware.cwac.merge.MergeAdapter();
        invitationAdapter = new UserListAdapter(this, registeredUsers, new HashMap<Integer, ParseUser>());
        // The list starts unfiltered, and contactAdapter is built on it.
        filteredContacts.addAll(allContacts);
        contactAdapter = new ContactAdapter(this, filteredContacts);
        headerAdapter.addAdapter(invitationAdapter);

        View separator = View.inflate(this, R.layout.list_item_header, null);

        headerAdapter.addView(separator);
        headerAdapter.addAdapter(contactAdapter);

        contactList.setAdapter(headerAdapter);
        // Stays hidden until InvitationsCallback finds out whether the list is empty.
        emptyView.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // The first load may use cached invitations; pull-to-refresh and a successful send fetch
        // without the cache.
        refreshInvitations(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.invite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean result;
        if (item.getItemId() == R.id.menu_invite) {
            ShareUtils.shareWithText(R.string.invite_friend_dialog_title, this);
            result = true;
        } else {
            result  = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /** Filter contacts by email or name */
    void filterContacts(CharSequence s) {
        filteredContacts.clear();

        // A null or empty query restores the full list. Matching is a case-sensitive substring
        // test on email or name; for example, 'ann' matches the name 'Joanne' but not 'Ann'.
        if (TextUtils.isEmpty(s)) {
            filteredContacts.addAll(allContacts);
        } else {
            for(Contact contact : allContacts) {
                if ((contact.getEmail() != null && contact.getEmail().contains(s))
                        || (contact.getName() != null && contact.getName().contains(s))) {
                    filteredContacts.add(contact);
                }
            }
        }

        contactAdapter.notifyDataSetChanged();
    }

    /** Invite from email input */
    void inviteFromInput() {
        String email = emailInput.getText().toString();
        // Invalid input only shows an error, and nothing is sent.
        if (!EmailValidator.isValid(email)) {
            showError(R.string.validation_invalid_email);
        } else {
            sendInvite(email);
        }
    }

    void sendInvite(String email) {
        // If the address already belongs to a friend, only an alert is shown and no invitation is
        // sent.
        if (me.ralsarel.model.Contact.hasFriend(null, email)) {
            showAlertMessage(getString(R.string.confirm_invite, EmailContacts.getShortName(email)), getString(R.string.title_confirm));
        } else if (isNetworkAvailable()) {
            AnalyticsTracker.trackSendInvitation();
            showLoadingRes(R.string.loading_label);

            // InviteSendCallback hides the loading indicator and keeps the email so it can fall
            // back to an email invite.
            Invitation.sendInvitation(email, new InviteSendCallback(this, email));
        }
    }
    
    void refreshInvitations(boolean useCache) {
        Invitation.fetchInvitations(useCache, false, new InvitationsCallback(this));
    }

    boolean onRegisteredLongClick(int position) {
        boolean result;
        // Invited users fill positions 0 to size minus 1. The separator and contact rows return
        // false, so the long click is not consumed there.
        if (position >= registeredUsers.size()) {
            result = false;
        } else {
            confirmRemove(position);
            result = true;
        }
        return result;
    }

    void onContactClick(int position) {
        // Contacts come after the invited users and the separator header
        int index = position - 1 - registeredUsers.size();

        // For example, with 3 invited users, position 4 gives index 0, the first filtered contact.
        // Positions 0 to 3 (the users and the separator) give a negative index and are ignored.
        if (index >= 0) {
            Contact contact = filteredContacts.get(index);
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            String message = getString(R.string.confirm_invite_registered, contact.getName());
            ab.setTitle(R.string.title_confirm)
                    .setMessage(message)
                    .setPositiveButton(R.string.confirm_yes, new ConfirmInviteListener(this, contact))
                    .setNegativeButton(R.string.confirm_no, null)
                    .show();
        }
    }


    /** Confirm dialog delete invitation */
    private void confirmRemove(int position) {
        showConfirmDialog(R.string.confirm_remove_invitation, new RemoveConfirmListener(this, position));
    }

    /** Cancel a specific invitation */
    void cancelInvitation(Invitation invitation) {
        // CancelInviteCallback hides this indicator, and on success it refreshes the list.
        showLoadingRes(R.string.loading_invitation_cancel);

        Invitation.deleteInvitation(invitation, new CancelInviteCallback(this, invitation));
    }

    void sendEmailInvite(String to) {
        // An invalid address is ignored without a message.
        if (EmailValidator.isValid(to)) {
            List<String> emails = new ArrayList<>();
            emails.add(to);
            try {
                // Set as pending before the email is sent; the catch resets it if building or
                // sending fails.
                setLockCheckPending(true);

                // The message includes the signed-in user's email, so a current user must exist
                // here.
                String message = getString(R.string.email_invite_message, EmailContacts.getShortName(to), ParseUser.getCurrentUser().getEmail());
                EmailValidator.sendEmail(this, emails, getString(R.string.email_invite_subject), message);
            } catch (IOException | URISyntaxException e) {
                // A failure to build or send the email is logged and shown; no lock check waits.
                e.printStackTrace();
                setLockCheckPending(false);
                showException(e);
            }
        }
    }
}
