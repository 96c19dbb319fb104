/*
 * Shows the user's contacts and handles the actions around them: inviting by e-mail or share,
 * creating a group, deleting a contact and answering group requests. onCreateView reads groupName
 * to pick the mode, builds one MergeAdapter from the optional header, the request rows and the
 * contacts, registers on the EventBus and starts the first loads. Contact and Invitation calls
 * report through small callback classes that call back into methods here; these refill users and
 * groupRequests and call refreshViews. Tapped list positions become indexes in users, and the
 * chosen contacts are handed over through TempStore under FRIENDS and GROUP_NAME.
 */
package me.ralsarel.activity.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.home.HomeActivity;
import me.ralsarel.activity.share.CreateGroupNameActivity;
import me.ralsarel.activity.share.NicknameUtils;
import me.ralsarel.analytics.AnalyticsTracker;
import me.ralsarel.event.InvitationCancelledEvent;
import me.ralsarel.event.InviteReceivedEvent;
import me.ralsarel.event.InvitationSentEvent;
import me.ralsarel.model.Contact;
import me.ralsarel.model.Invitation;
import me.ralsarel.util.EmailValidator;
import me.ralsarel.util.InputDialog;
import me.ralsarel.util.ShareUtils;
import me.ralsarel.util.TempStore;
import me.ralsarel.util.ViewInflater;

/**
 * Lists the user's contacts in one of two modes set by the "groupName" argument. Without it, a
 * header row and the pending group requests come before the contacts, and one tap selects a
 * contact and finishes. With it, there is no header or request rows, and taps toggle a
 * multi-selection.
 */
public class FriendListFragment extends Fragment implements RequestActionListener {

    ListView listView;
    /**
     * Null until onCreateView runs, which is why onContactsLoaded and onLoadError check it.
     */
    SwipeRefreshLayout refreshLayout;

    /**
     * Given selectedUsers only in group mode.
     */
    private UserListAdapter adapter;
    /**
     * Inflated into refreshLayout; refreshViews shows it when users and groupRequests are both
     * empty.
     */
    private View emptyView;
    private Button addButton;
    /**
     * Created only in contacts mode, so it stays null in group mode.
     */
    RequestAdapter requestAdapter;

    /**
     * The host cast to BaseActivity in onCreateView; null before that.
     */
    BaseActivity activity;
    /**
     * Null or empty means contacts mode; it is read from the arguments each time onCreateView
     * runs.
     */
    private String groupName;
    private ArrayList<ParseUser> users = new ArrayList<>();
    /**
     * Keyed by the contact's index in users, not by list position, so the header and request rows
     * never shift the keys.
     */
    private HashMap<Integer, ParseUser> selectedUsers = new HashMap<>();
    /**
     * Passed to RequestAdapter and counted by refreshViews for the empty view.
     */
    ArrayList<Invitation> groupRequests = new ArrayList<>();

    /**
     * Optional; when it is unset, group-mode toggles still change the selection but no one is
     * told.
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    private SelectionListener selectionListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus registration here is paired with unregister in onDestroyView; both must stay in
        // these two callbacks or events reach a destroyed view.
        final View view = inflater.inflate(R.layout.fragment_users_list, null);

        listView = (ListView) view.findViewById(R.id.list_view);
        listView.setOnItemClickListener(new FriendItemClickListener(this));
        listView.setOnItemLongClickListener(new ContactItemLongClickListener(this));
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new ContactsRefreshListener(this));

        // The host must extend BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();

        final View headerView = inflater.inflate(R.layout.ubx_view_contact_header, null);

        addButton = (Button) headerView.findViewById(R.id.button_add_friend);
        Button createGroupButton = (Button) headerView.findViewById(R.id.button_create_group);
        addButton.setOnClickListener(new AddFriendClickListener(this));
        createGroupButton.setOnClickListener(new CreateGroupClickListener(this));

        // Holds the pieces in display order: header, request rows, then contacts.
        MergeAdapter headerAdapter = new MergeAdapter();

        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments or a missing key leave groupName null, which counts as contacts
            // mode.
            groupName = args.getString("groupName");
        }

        // The header holding the add and create-group buttons only appears in contacts mode.
        // confirmDelete and toggleSelection subtract 1 for it under the same condition.
        if (TextUtils.isEmpty(groupName)) {
            headerAdapter.addView(headerView);
        }

        // Must run after refreshLayout is found, because the empty view is placed inside it.
        initEmptyView();
        if (TextUtils.isEmpty(groupName)) {
            // Request rows are added to the merge adapter before the contacts, so they take list
            // positions 1 to groupRequests.size().
            requestAdapter = new RequestAdapter(getActivity(), this, groupRequests);
            headerAdapter.addAdapter(requestAdapter);
            adapter = new UserListAdapter(getActivity(), users);
        } else {
            adapter = new UserListAdapter(getActivity(), users, selectedUsers);
        }
        headerAdapter.addAdapter(adapter);
        listView.setAdapter(headerAdapter);

        EventBus.getDefault().register(this);

        // Inside HomeActivity requests load from the server; any other host reads the local pin.
        if (TextUtils.isEmpty(groupName)) {
            if (activity instanceof HomeActivity) {
                fetchGroupRequests(false);
            } else {
                fetchGroupRequests(true);
            }
        }

        // The first load reads the local pin; SyncContactsCallback then fetches again from the server.
        Contact.fetchContactAsync(true, new SyncContactsCallback(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initEmptyView() {
        emptyView = ViewInflater.inflateInto(getActivity(), refreshLayout, R.layout.ubx_view_contact_empty);
    }

    /**
     * A new incoming invitation triggers a server fetch of the requests.
     */
    public void onEventMainThread(InviteReceivedEvent event) {
        fetchGroupRequests(false);
    }

    /**
     * After an invitation is sent, and in the next method after one is cancelled, requests reload
     * from the local pin rather than the server.
     */
    public void onEventMainThread(InvitationSentEvent event) {
        fetchGroupRequests(true);
    }

    public void onEventMainThread(InvitationCancelledEvent event) {
        fetchGroupRequests(true);
    }

    final void showAddFriendOptions() {
        // when the nickname check takes over, its callback calls back here
        if (NicknameUtils.ensureNickname(activity, new ShowAddFriendOptionsCallback(this))) {
            return;
        }

        // Each option tap goes to ChoiceClickListener together with this fragment.
        new AlertDialog.Builder(activity)
                .setItems(R.array.ubx_add_friend_options, new ChoiceClickListener(this))
                .show();
    }


    final void showEmailInput() {
        // The entered text goes to EmailCheckCallback; the input uses the plain text type.
        InputDialog.showInput(activity, R.string.ubx_input_email, InputType.TYPE_CLASS_TEXT, new EmailCheckCallback(this));
    }

    final void showShareDialog() {
        ShareUtils.showShareDialog(activity);
    }

    final void createGroup() {
        // when the nickname check takes over, its callback calls back here
        if (NicknameUtils.ensureNickname(activity, new AddGroupCallback(this))) {
            return;
        }

        // With no contacts, a group cannot get members, so an invite prompt is shown instead of
        // the naming screen.
        final int count = users.size();
        if (count == 0) {
            // ConfirmDialogClickListener handles the confirm button, and cancel only closes the
            // dialog.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.ubx_lable_invite)
                    .setMessage(R.string.ubx_msg_share_content)
                    .setPositiveButton(R.string.ubx_lable_confirm, new ConfirmDialogClickListener(this))
                    .setNegativeButton(R.string.ubx_lable_cancel, null)
                    .show();
        } else {
            Intent intent = new Intent(getActivity(), CreateGroupNameActivity.class);
            // Started through the activity, so the result for CREATE_GROUP_REQUEST reaches the
            // activity's onActivityResult, not this fragment's.
            activity.startActivityForResult(intent, CREATE_GROUP_REQUEST);
        }
    }

    void fetchContacts(boolean fromPin) {
        // true reads the local pin and false asks the server; the results come back through
        // ContactsLoadCallback.
        Contact.fetchContactAsync(fromPin, new ContactsLoadCallback(this));
    }

    /**
     * Takes Object so a callback can pass its raw result, which is then cast to Contact.
     */
    void onContactsLoaded(Object contact) {
        // Callbacks can arrive before onCreateView has run; with no layout there is nothing to
        // update.
        if (refreshLayout == null) {
            return;
        }

        // A null result or a null friend list leaves the current contacts and the refresh spinner
        // as they are.
        if (contact != null && ((Contact)contact).getFriends() != null) {
            // The spinner stops only here and in onLoadError.
            refreshLayout.setRefreshing(false);
            // Replaces the whole contact list with the loaded friends, in their order.
            users.clear();
            for (ParseUser user : ((Contact) contact).getFriends()) {
                users.add(user);
            }
            refreshViews();
        }
    }

    final void onLoadError() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        activity.hideLoading();
    }

    final void refreshViews() {
        adapter.notifyDataSetChanged();

        // The empty view shows only when there are neither contacts nor group requests.
        if (users.size() + groupRequests.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    boolean confirmDelete(int position) {
        // Turns the list position into an index in users. Example: header plus 2 requests,
        // position 3 gives 3 - 1 - 2 = 0, the first contact. Group mode has no such rows, so no
        // offset.
        if (TextUtils.isEmpty(groupName)) {
            position -= 1;
            position -= groupRequests.size();
        }
        final ParseUser clickedUser = users.get(position);
        // The dialog names the contact by EmailContacts.getDisplayName of its e-mail, and the user
        // object itself goes to DeleteContactClickListener.
        String username = EmailContacts.getDisplayName(clickedUser.getEmail());
        String message = getString(R.string.ubx_msg_delete_contact, username);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.ubx_lable_invite)
                .setMessage(message)
                .setPositiveButton(R.string.ubx_lable_confirm, new DeleteContactClickListener(this, clickedUser))
                .setNegativeButton(R.string.ubx_lable_cancel, null)
                .show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    void deleteContact(ParseUser clickedUser) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the contact's objectId is sent, as friendId, to the deleteContact cloud function.
        params.put("friendId", clickedUser.getObjectId());
        // This loading dialog stays up until ReloadContactsCallback hides it after the contact
        // list has been reloaded.
        activity.showLoadingRes(R.string.ubx_loading_prompt);
        ParseCloud.callFunctionInBackground("deleteContact", params, new DeleteContactCallback(this));
    }

    void toggleSelection(int position) {
        if (TextUtils.isEmpty(groupName)) {
            position -= 1; // minus 1 because of header
            position -= groupRequests.size();
        }

        // Example: in group mode position 2 is users.get(2) and key 2 in selectedUsers; in
        // contacts mode with 1 request, position 3 becomes index 1.
        final ParseUser clickedUser = users.get(position);

        // In contacts mode the selection holds exactly one contact and the screen finishes at
        // once.
        if (TextUtils.isEmpty(groupName)) {
            selectedUsers.clear();
            // Keyed by the index in users, as in group mode, so finishWithSelection reads the same
            // map in either mode.
            selectedUsers.put(position, clickedUser);
            finishWithSelection();
        } else {
            // A second tap on the same row removes it: tapping index 2 twice leaves the map as it
            // was.
            if (selectedUsers.containsKey(position)) {
                selectedUsers.remove(position);
            } else {
                selectedUsers.put(position, clickedUser);
            }
            // notifyDataSetChanged redraws the rows after every toggle.
            adapter.notifyDataSetChanged();
            if (selectionListener != null) {
                // The listener gets the live map, not a copy, so it also sees later toggles.
                selectionListener.onSelectionChanged(selectedUsers);
            }
        }
    }

    /**
     * Request code for the group naming screen; anything that handles its result must compare
     * against this value.
     */
    public static int CREATE_GROUP_REQUEST = 105;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The confirm menu item ends the selection in either mode; an empty selection stores an
        // empty list.
        if (item.getItemId() == R.id.item_confirm) {
            finishWithSelection();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void finishWithSelection() {
        // The list follows the HashMap's iteration order, not the order of the rows.
        ArrayList<ParseUser> list = new ArrayList<>();
        list.addAll(selectedUsers.values());
        // FRIENDS is written on every call, even when nothing is selected.
        TempStore.put("FRIENDS", list);
        // Only null is skipped, so an empty group name is still stored.
        if (groupName != null) {
            TempStore.put("GROUP_NAME", groupName);
        }

        // FriendActivity closes with RESULT_OK; any other host besides HomeActivity gets no notice
        // here.
        if (activity instanceof FriendActivity) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (activity instanceof HomeActivity){
            ((HomeActivity)getActivity()).createPickedChat();
        }
    }

    void fetchGroupRequests(boolean fromPin) {
        // fromPin picks the local pin or the server as in fetchContacts; the results go to
        // GroupRequestsCallback.
        Invitation.fetchInvitations(fromPin, null, new GroupRequestsCallback(this));
    }

    final void reloadFriends() {
        // Syncs contacts with the server through FriendsLoadCallback; unlike fetchContacts, it has
        // no pin option.
        Contact.syncContactsAsync(new FriendsLoadCallback(this));
    }

    /**
     * Called by the request rows, because this fragment is passed to RequestAdapter as its
     * RequestActionListener.
     */
    @Override
    public void onRequestAction(Invitation request, String action) {
        // Without a network the action is dropped silently and no loading dialog is shown.
        if (activity.isNetworkAvailable()) {
            activity.showLoading();
            // Only the action string and the request's objectId are sent, and
            // AcceptRequestCallback gets the outcome for every action.
            Invitation.respondToInvitation(action, request.getObjectId(), new AcceptRequestCallback(this));

            // Analytics run right after the request is sent, before its outcome is known. Actions
            // other than "accept" and "deny" are not tracked.
            if ("accept".equals(action)) {
                AnalyticsTracker.trackInvitationAccepted();
            } else if ("deny".equals(action)) {
                AnalyticsTracker.trackInvitationDenied();
            }
        }
    }

    void inviteByEmail(String contactEmail) {
        // An invalid e-mail is dropped with no message.
        if (EmailValidator.isValidEmail(contactEmail)) {
            List<String> emails = new ArrayList<>();
            emails.add(contactEmail);
            try {
                // Set before the send, and reset if the send throws.
                activity.setLockCheckPending(true);

                String username = NicknameUtils.getDisplayName(ParseUser.getCurrentUser());
                String contentFormat = activity.getString(R.string.ubx_msg_invite_content);
                String content = String.format(contentFormat, username);
                // The display name fills the format placeholder in the invite text, and the
                // subject is a fixed string.
                EmailValidator.sendInviteEmail(activity, emails, getString(R.string.ubx_msg_invite_subject), content);
            } catch (IOException | URISyntaxException e) {
                e.printStackTrace();
                activity.setLockCheckPending(false);
                activity.showException(e);
            }
        }
    }
}
