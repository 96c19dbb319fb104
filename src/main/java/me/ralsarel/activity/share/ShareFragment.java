/*
 * Drives the main sharing list, which merges pending friend requests, friends and groups into one
 * list sorted newest update first. Asynchronous loaders fill friendRequests, friends and groups:
 * local group tasks, a server fetch on MediaFileManager.executor, and invitation and contact
 * fetches. updateUi and refreshItems then post work to the main handler to rebuild items and
 * notify the adapter. EventBus registration runs from onCreateView to onDestroyView, and nickname
 * checks gate item selection and the add dialog.
 */
package me.ralsarel.activity.share;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.contact.FriendListAdapter;
import me.ralsarel.activity.contact.RequestActionListener;
import me.ralsarel.activity.home.HomeActivity;
import me.ralsarel.activity.message.MessageActivity;
import me.ralsarel.analytics.AnalyticsTracker;
import me.ralsarel.app.App;
import me.ralsarel.event.NewMessageEvent;
import me.ralsarel.event.InvitationsLoadedEvent;
import me.ralsarel.event.NewGroupEvent;
import me.ralsarel.event.LeaveShareError;
import me.ralsarel.event.LeaveShareSuccess;
import me.ralsarel.event.KeysLoadedEvent;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.model.Contact;
import me.ralsarel.model.Group;
import me.ralsarel.model.Invitation;
import me.ralsarel.util.Callback;
import me.ralsarel.util.EmailValidator;
import me.ralsarel.util.InputDialog;
import me.ralsarel.util.ShareUtils;
import me.ralsarel.util.ViewInflater;

public class ShareFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        RequestActionListener {

    HomeActivity activity;
    /**
     * Filled by FetchGroupsTask on the executor thread and read by tasks posted to the main
     * handler.
     */
    ArrayList<Group> groups = new ArrayList<Group>();
    /**
     * The group last opened or created here; refreshGroup refetches it when set, and
     * PinGroupCallback clears it after pinning.
     */
    Group selectedGroup;
    public static int requestCode = 105;

    private SwipeMenuListView listView;
    /**
     * Shows items; after every change to items, notifyDataSetChanged is needed for the rows to
     * redraw.
     */
    private FriendListAdapter adapter;

    private Handler handler = App.getMainHandler();
    SwipeRefreshLayout refreshLayout;

    ArrayList<Invitation> friendRequests = new ArrayList<>();
    ArrayList<ParseUser> friends = new ArrayList<>();
    /**
     * Combined rows the adapter shows; click positions index into this list, and updateList
     * rebuilds it from friendRequests, friends and groups.
     */
    ArrayList<ParseObject> items = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);

        // get activity
        activity = (HomeActivity) getActivity();

        listView = (SwipeMenuListView) view.findViewById(R.id.listView);
        listView.setOnItemClickListener(new ItemClickListener(this));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);

        // add empty view
        View emptyView = ViewInflater.inflateInto(activity,
                refreshLayout, R.layout.share_fragment_empty);
        // The list shows this view while items is empty, and tapping it opens the same add dialog.
        listView.setEmptyView(emptyView);
        emptyView.setOnClickListener(new ShowAddDialogClickListener(this));

        // add adapter
        adapter = new FriendListAdapter(getActivity(), this, items);
        listView.setAdapter(adapter);

        listView.setMenuCreator(createMenuCreator());
        listView.setOnMenuItemClickListener(new MenuItemClickListener(this));

        Button chatGroupButton = (Button) view.findViewById(R.id.chatGroupButton);
        chatGroupButton.setOnClickListener(new ShareClickListener(this));

        // registers itself for handling events
        de.greenrobot.event.EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        // unregister event
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private SwipeMenuCreator createMenuCreator() {
        return new DeleteMenuCreator(this);
    }

    /**
     * Asks before deleting the row at position; Yes passes the position to
     * DeleteItemClickListener, and No just closes the dialog.
     */
    void confirmDelete(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.delete_contact)
                .setMessage(R.string.contact_search_wipe_dialog_msg)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes,
                        new DeleteItemClickListener(this, position));
        builder.show();
    }

    /**
     * With local true, groups are rebuilt locally through LoadLocalGroupsTask; with false, they are
     * fetched from the server. Requests and friends reload in both cases, with local passed along.
     */
    void refresh(boolean local) {
        if (local) {
            loadGroups(null);
        } else {
            refreshFromServer();
        }

        syncRequests(local);
        loadFriends(local);
    }

    void loadGroups(Callback callback) {
        new LoadLocalGroupsTask(this, callback).execute();
    }

    /***
     * Refresh member variables from server
     */
    private void refreshFromServer() {
        // activity may still be null here, so it is read again; with no activity or no
        // refreshLayout yet, the refresh is skipped.
        if (activity == null) {
            activity = (HomeActivity) getActivity();
        }
        if (activity != null && refreshLayout != null) {
            // When offline, the spinner is stopped at once, because no fetch will run to stop it.
            if (!activity.isNetworkAvailable()) {
                refreshLayout.setRefreshing(false);
                return;
            }
            MediaFileManager.executor.submit(new FetchGroupsTask(this));
        }
    }

    public void loadGroupById(String groupId) {
        Group group = Group.createWithoutData(Group.class, groupId);
        // fetchFromLocalDatastore throws ParseException when the group is not in the local store,
        // and a full server refresh then runs instead.
        try {
            group.fetchFromLocalDatastore();
            loadGroups(null);
        } catch (ParseException pe) {
            refreshFromServer();
        }
    }

    /***
     * Update listView content.
     */
    public void updateList() {
        // Rebuilt from scratch in a fixed order, e.g. 2 requests, 3 friends and 4 groups give 9
        // rows; Collections.sort is stable, so rows with equal update times keep the order
        // requests, friends, groups.
        items.clear();
        items.addAll(friendRequests);
        items.addAll(friends);
        items.addAll(groups);
        sortItems();
        adapter.notifyDataSetChanged();
    }

    /***
     * Sort the items.
     */
    void sortItems() {
        if (items != null) {
            // Sorted newest update first; every item needs a non-null update time, since the
            // comparator dereferences it.
            Collections.sort(items, new UpdatedAtComparator(this));
        }
    }

    /***
     * Load unseen count of Groups
     */
    public void loadUnseenCount() {
        // Posted to the main handler because FetchGroupsTask calls this from the executor thread
        // and the update touches views.
        handler.post(new UnseenCountUpdater(this));
    }

    /***
     * Remove friends who already share a two-member group and update UI
     */
    final void refreshItems() {
        // HideDirectChatFriendsTask hides friends who already have a two-member group, then
        // rebuilds the list.
        handler.post(new HideDirectChatFriendsTask(this));
    }

    final void updateUi() {
        handler.post(new RefreshListTask(this));
    }

    /***
     * Open chat from friend or choose files
     */
    public void openChat(ParseUser friend, String[] files, boolean openChat) {
        // Members are the friend and the current user; files reach the new chat only when openChat
        // is true, since ShareCallback ignores them otherwise.
        ArrayList<ParseUser> list = new ArrayList<ParseUser>();
        list.add(friend);
        list.add(ParseUser.getCurrentUser());
        createChat(null, list, files, openChat);
    }

    /***
     * Create a group chat with the given members
     */
    public void createChat(String groupName, List<ParseUser> members,
                           String[] files, boolean openChat) {
        // groupName may be null, as openChat and onItemSelected pass; ShareCallback reloads the
        // groups once the activity reports the new group.
        activity.createGroup(groupName, members, new ShareCallback(this,
                openChat, files));
    }

    /***
     * onItem selected
     */
    void onItemSelected(int position) {
        // Without a nickname, this shows the nickname dialog, and RetryItemSelectedCallback
        // reruns this method for the same position after the save.
        if (NicknameUtils.ensureNickname(activity,
                new RetryItemSelectedCallback(this, position))) {
            return;
        }

        // Guards the get below only against an empty list; position is not range-checked.
        if (items == null || items.isEmpty()) {
            return;
        }

        ParseObject item = items.get(position);

        // Request rows do nothing on tap; they are answered through onRequestAction.
        if (item instanceof Invitation) {
            return;
        }

        // A tap on a friend creates a group of that friend and the current user and opens it with
        // no files.
        if (item instanceof ParseUser) {
            ParseUser friend = (ParseUser) item;
            ArrayList<ParseUser> list = new ArrayList<ParseUser>();
            list.add(friend);
            list.add(ParseUser.getCurrentUser());
            createChat(null, list, null, true);
        } else if (item instanceof Group) {
            // Kept so that refreshGroup can refetch this group when a new message arrives.
            selectedGroup = (Group) item;
            openMessage(selectedGroup, null);
        }
    }

    /***
     * Open the group's messages, optionally with files to send
     */
    void openMessage(Group group, String[] files) {
        Intent intent = new Intent(activity, MessageActivity.class);
        intent.putExtra("groupId", group.getObjectId());
        if (files != null) {
            intent.putExtra("ralsarelFiles", files);
        }
        // Started from the activity, so the result for code 103 goes to the activity's
        // onActivityResult, not to this fragment.
        activity.startActivityForResult(intent, 103);
    }

    /***
     * Refresh Group from server
     */
    public void refreshGroup() {
        // With a selected group, only that group is refetched and pinned; otherwise all groups
        // reload locally and the unseen badge is updated after them.
        if (selectedGroup != null) {
            selectedGroup.fetchInBackground(new PinGroupCallback(this));
        } else {
            loadGroups(new RefreshCallback(this));
        }
    }

    @Override
    public void onRefresh() {
        // Always goes to the server; the spinner stops when a loader finishes, or at once when
        // offline.
        refresh(false);
    }

    /***
     * Fetches pending friend requests
     */
    void syncRequests(boolean local) {
        // The callback replaces friendRequests and posts InvitationsLoadedEvent, which this
        // fragment's event handler turns into badge 3.
        Invitation.fetchInvitations(local, null,
                new FriendRequestsCallback(this));
    }


    /***
     * Notifies friends' list changed
     */
    void onFriendsLoaded(Object object) {

        // With no refreshLayout nothing runs; a missing contact or friend list returns before the
        // spinner is stopped.
        if (refreshLayout != null) {
            Contact contact = (Contact) object;
            if (contact == null || contact.getFriends() == null) {
                return;
            }
            refreshLayout.setRefreshing(false);

            // Replaced wholesale rather than merged, so a friend missing from the latest contact
            // drops out of the list.
            friends.clear();
            for (ParseUser friend : contact.getFriends()) {
                friends.add(friend);
            }
            // Goes through refreshItems instead of updateUi, so the filtering task runs before the
            // rebuild.
            refreshItems();
        }
    }

    /***
     * Send an invitation e-mail
     */
    void inviteByEmail(String email) {
        if (EmailValidator.isValidEmail(email)) {
            List<String> emails = new ArrayList<String>();
            emails.add(email);
            try {
                // The flag stays set once sending starts; only a failure clears it again here.
                activity.setLockCheckPending(true);
                String nickname = NicknameUtils.getDisplayName(ParseUser.getCurrentUser());
                // invite_email_html is used as a format string whose single argument is the
                // sender's display name.
                String html = String.format(activity.getString(R.string.invite_email_html),
                        nickname);
                EmailValidator.sendInviteEmail(activity, emails,
                        getString(R.string.invite_friend), html);
            } catch (IOException | URISyntaxException e) {
                e.printStackTrace();
                activity.setLockCheckPending(false);
                activity.showException(e);
            }
        }
    }

    /***
     * Chat dialog.
     */
    final void showAddDialog() {
        // Without a nickname, the nickname dialog opens first, and ShowAddDialogCallback calls
        // this method again after a successful save.
        if (NicknameUtils.ensureNickname(activity,
                new ShowAddDialogCallback(this))) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // share_actions must keep its entries in the order ActionDialogListener expects: index 0
        // for share options, index 1 for inviting a friend.
        builder.setItems(R.array.share_actions, new ActionDialogListener(this))
                .show();
    }

    final void inviteFriend() {
        InputDialog.showInput(activity, R.string.enter_invite_name, InputType.TYPE_CLASS_TEXT,
                new InviteCallback(this));
    }

    final void showShareOptions() {
        // A model string containing HTC gets the ShareUtils dialog; any other model, or a null
        // one, goes to the SMS contact picker.
        if (Build.MODEL != null && Build.MODEL.contains("HTC")) {
            ShareUtils.showShareDialog(activity);
        } else {
            activity.pickContactForSms();
        }
    }

    /***
     * Load friends.
     */
    private void loadFriends(boolean local) {
        Contact.fetchContactAsync(local, new FriendsLoadedCallback(this));
    }

    /**
     * Stops both the spinner and the loading indicator; refreshLayout may still be null, but
     * activity must be set.
     */
    final void onLoadFailed() {

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        activity.hideLoading();
    }

    /***
     * Handles accepting or denying a friend request.
     */
    @Override
    public void onRequestAction(Invitation invitation, final String action) {
        // When offline, the action is dropped: no loading indicator, no request and no tracking.
        if (activity.isNetworkAvailable()) {
            activity.showLoading();
            Invitation.respondToInvitation(action, invitation.getObjectId(),
                    new AcceptCallback(this, action, invitation));
            // Tracking happens once the request is sent, not when it succeeds; actions other than
            // accept and deny are sent but not tracked.
            if ("accept".equals(action)) {
                AnalyticsTracker.trackInvitationAccepted();
            } else if ("deny".equals(action)) {
                AnalyticsTracker.trackInvitationDenied();
            }
        }
    }

    /**
     * Runs a local reload and then a server reload, so requests and friends are fetched twice,
     * once with local true and once with false.
     */
    public void onEventMainThread(KeysLoadedEvent event) {
        // refresh friends
        refresh(true);
        refresh(false);
    }

    /***
     * Event: LeaveShareSuccess
     */
    public void onEventMainThread(LeaveShareSuccess event) {
        // refresh friends
        refresh(true);
        activity.hideLoading();
    }

    public void onEventMainThread(LeaveShareError event) {
        activity.hideLoading();
    }

    /***
     * Event: NewMessageEvent
     */
    public void onEventMainThread(NewMessageEvent event) {
        if (activity.isActivityResumed()) {
            refreshGroup();
        }
    }

    public void onEventMainThread(NewGroupEvent event) {
        loadGroupById(event.getGroupId());
    }

    public void onEventMainThread(InvitationsLoadedEvent event) {
        List<Invitation> invitations = event.getItems();
        if (invitations != null && invitations.size() > 0) {
            // Badge 3 shows the request count, e.g. 2 invitations show 2, and an empty or null
            // list clears it; UnseenCountUpdater also sets badge 3, from the unseen message count.
            activity.updateBadge(3, invitations.size());
        } else {
            activity.clearBadge(3);
        }
    }
}
