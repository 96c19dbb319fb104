/*
 * Main screen with a bottom tab bar, a navigation drawer, a gallery fragment and a chat fragment.
 * Both fragments are added once and shown or hidden on tab changes. onCreate builds the tabs and
 * fragments, binds the billing service, tags the crash-report user and subscribes to the push
 * channel. Each onResume makes sure the encryption keys are ready, either importing pending files
 * directly or preparing keys first. The small helper classes in this package capture this activity
 * and call back into its package-private fields and methods. Push, file-processed and purchase
 * events come in through the EventBus onEventMainThread methods.
 */
package me.ralsarel.activity.home;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.parse.ParsePush;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.contact.FriendListFragment;
import me.ralsarel.activity.share.CreateGroupNameActivity;
import me.ralsarel.activity.share.NicknameUtils;
import me.ralsarel.activity.share.ShareFragment;
import me.ralsarel.analytics.AnalyticsTracker;
import me.ralsarel.app.App;
import me.ralsarel.config.Flags;
import me.ralsarel.event.PurchaseCompletedEvent;
import me.ralsarel.event.PushReceivedEvent;
import me.ralsarel.event.FileProcessedEvent;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.model.AccountManager;
import me.ralsarel.model.FileMeta;
import me.ralsarel.receiver.RalsarelParsePushReceiver;
import me.ralsarel.util.Callback;
import me.ralsarel.util.InputDialog;
import me.ralsarel.util.Logger;
import me.ralsarel.util.Prefs;
import me.ralsarel.util.ShareUtils;
import me.ralsarel.util.TempStore;

public class HomeActivity extends BaseActivity {
    /**
     * Gallery tab content; this is a different HomeFragment class from menuFragment's, hence the
     * fully qualified name.
     */
    me.ralsarel.activity.home2.HomeFragment galleryFragment;
    private ShareFragment chatFragment;
    private HomeFragment menuFragment;
    TabsFragment tabFragment;
    /**
     * Assigned in onCreateOptionsMenu and null before that; selectTab dereferences these for tabs
     * 0 and 3.
     */
    MenuItem groupMenuItem;
    MenuItem contactMenuItem;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    private Handler handler = App.getMainHandler();
    /**
     * Files still awaiting a FileProcessedEvent; DeliverFilesRunnable sets it and each event
     * decrements it.
     */
    int pendingEvents = 0;
    /**
     * Set by initAfterLogin and cleared once the prompt is shown, so the prompt appears at most
     * once per setting.
     */
    private boolean pendingInvitePrompt = false;
    /**
     * Only the gallery and chat fragments are listed; the drawer's menuFragment lives in its own
     * container.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private HashMap<Integer, Integer> unreadCounts = new HashMap<Integer, Integer>();
    /**
     * Null until BillingServiceConnection connects, and again after a disconnect.
     */
    IInAppBillingService billingService;

    private ServiceConnection billingConnection = new BillingServiceConnection(this);

    /**
     * Whether an active subscription was found.
     */
    public static boolean isPremium() {
        // Reads a static flag that checkPurchases sets to true; nothing in this class sets it back
        // to false.
        return Flags.enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Prefs.ensureAutoLockDefault();
        // Registration is needed for the onEventMainThread handlers below to receive events.
        de.greenrobot.event.EventBus.getDefault().register(this);
        setContentView(R.layout.activity_home);
        tabFragment = new TabsFragment();
        // Every tab change goes through TabSelectedListener to selectTab.
        tabFragment.setOnTabSelectedListener(new TabSelectedListener(this));
        setTitle(R.string.title_gallery);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.tabs_root, tabFragment);
        ft.commit();
        setupFragments();
        // Explicit binding to the Play Store package's billing service; the connection callback
        // stores the interface and then checks purchases.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, billingConnection, BIND_AUTO_CREATE);
        setCrashReportUser();
        subscribeToPushChannel();
    }


    @Override
    protected void onResume() {
        super.onResume();
        ensureKeysLoaded();
    }

    @Override
    public void onBackPressed() {
        // Back first returns to the gallery tab; from the gallery it exits only when no loading is
        // in progress.
        if (tabFragment.getSelectedTab() != 0) {
            tabFragment.setSelectedTab(0);
        } else if (!isLoading()) {
            super.onBackPressed();
        }
    }

    /**
     * Switches to the chat tab when the app was opened from a push notification.
     */
    private void openPushTarget() {
        Bundle pushBundle = RalsarelParsePushReceiver.getPushBundle();
        // Does nothing without a stored push bundle or before the tab bar exists.
        if (pushBundle != null && tabFragment != null) {
            String action = pushBundle.getString("action");
            if ("new_message".equals(action)) {
                String messageId = pushBundle.getString("messageId");
                Logger.log("Home messageId " + messageId);
                if (messageId != null) {
                    // Tab 3 is the chat tab; a message push opens it and refreshes the group only
                    // when a messageId is present.
                    tabFragment.setSelectedTab(3);
                    chatFragment.refreshGroup();
                }
            } else if ("invite".equals(action)) {
                tabFragment.setSelectedTab(3);
                // An invite push opens chat and starts group creation.
                createGroup();
            } else if ("accept_invitation".equals(action)) {
                tabFragment.setSelectedTab(3);
            }
        }

    }

    private void setCrashReportUser() {
        ParseUser user = ParseUser.getCurrentUser();
        com.a.a.a_2.b(user.getEmail());
        com.a.a.a_2.a(user.getObjectId());
    }


    private void subscribeToPushChannel() {
        // No channel means no subscription is attempted.
        String channel = RalsarelParsePushReceiver.getUserChannel(ParseUser.getCurrentUser());
        if (channel != null) {
            ParsePush.subscribeInBackground(channel, new SubscribeCallback(this, channel));
        }

    }

    private void ensureKeysLoaded() {
        // Both keys must already be available to skip preparation; otherwise a loading message is
        // shown while PrepareKeysTask derives them.
        if (AccountManager.getSymmetricKey(null) != null && AccountManager.getPrivateKey(null) != null) {
            importPendingFiles();
            AccountManager.refreshUser();
        } else {
            showLoadingMessage(getString(R.string.preparing_keys));
            loadKeys(new KeysPreparedCallback(this));
        }
    }


    private void loadKeys(Callback callback) {
        // A password passed in the launching intent takes priority over the stored one, and
        // whichever is used is saved back before the task runs.
        String password = getIntent().getStringExtra("password");
        if (password == null) password = AccountManager.getPassword();
        AccountManager.setPassword(password);
        PrepareKeysTask prepareKeysTask = new PrepareKeysTask(this, password, callback);
        prepareKeysTask.execute();
    }





    private void setupFragments() {
        // Elevation on the action bar exists from API 21 onward.
        if (Build.VERSION.SDK_INT >= 21) {
            getActionBar().setElevation(0);
        }
        galleryFragment = new me.ralsarel.activity.home2.HomeFragment();
        chatFragment = new ShareFragment();
        menuFragment = new HomeFragment();
        fragments.add(galleryFragment);
        fragments.add(chatFragment);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each fragment is added once and hidden, so later tab switches only toggle visibility and
        // keep fragment state.
        for (Fragment fragment : fragments) {
            ft.add(R.id.main_container, fragment);
            ft.hide(fragment);
        }
        ft.show(galleryFragment);
        ft.replace(R.id.d_container, menuFragment);
        // Allowing state loss lets the commit go through even if it runs after state has been
        // saved.
        ft.commitAllowingStateLoss();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.ok, R.string.cancel);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing again after onCreate's restore keeps the drawer indicator consistent with the
        // restored open or closed state.
        drawerToggle.syncState();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    final void initAfterLogin() {
        showLoadingRes(R.string.loading_files);
        try {
            // InitCallback starts the background sync once the file metadata fetch reports a
            // result.
            FileMeta.fetchAsync(new InitCallback(this));
            App.getMainHandler().postDelayed(new HideLoadingRunnable(this), 600);
            // getFriendCount always returns 0 here, so this sets the invite prompt as pending.
            pendingInvitePrompt = getFriendCount() == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideMenuItems() {
        if (groupMenuItem != null) {
            groupMenuItem.setVisible(false);
        }
        if (contactMenuItem != null) {
            contactMenuItem.setVisible(false);
        }
    }

    private void hideAllFragments() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.hide(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void setTitle(int titleId) {
        // Every title set by resource ID gets a single leading space.
        super.setTitle(" " + getString(titleId));
    }

    public void selectTab(int position) {

        // Positions 1 and 2 open other screens and keep the current tab visible
        if (position != 1 && position != 2) {
            hideMenuItems();
            hideAllFragments();
        }
        switch (position) {
            // Tab 0 is the gallery and shows the contact action item.
            case 0:
                setTitle(R.string.title_gallery);
                showFragment(galleryFragment);
                contactMenuItem.setVisible(true);
                AnalyticsTracker.trackScreen("Ralsarel Gallery");
                break;
            case 1:
                // Tabs 1 and 2 launch capture or the device gallery; onActivityResult then resets
                // the tab bar to 0.
                showCaptureChoiceDialog();
                break;
            case 2:
                openGallery();
                break;
            case 3:
                setTitle(R.string.title_chat);
                showFragment(chatFragment);
                groupMenuItem.setVisible(true);
                AnalyticsTracker.trackScreen("Chat");
                // Opening chat zeroes the stored unseen total and removes the chat badge.
                Prefs.putInt("TOTAL_UNSEEN_MESSAGES", 0);
                clearBadge(3);
                break;
        }
    }


    public int getFriendCount() {
        return 0;
    }

    public void updateBadge(int index, int val) {
        int count;
        // The badge shows val plus any stored count for that tab; with 2 stored for index 3 and
        // val 1, the badge reads "3".
        if (unreadCounts.containsKey(index)) {
            count = val + unreadCounts.get(index);
        } else {
            count = val;
        }
        tabFragment.setBadge(index, "" + count);
    }

    public void clearBadge(int index) {
        // A null badge text clears the badge.
        tabFragment.setBadge(index, null);
    }

    private void importPendingFiles() {
        // Import runs on MediaFileManager's executor, off the main thread.
        MediaFileManager.executor.submit(new ImportFilesTask(this));
    }

    final void createGroup() {
        // When ensureNickname returns true the group screen is not opened here;
        // CreateGroupCallback calls this method again once the nickname step reports a result.
        if (!NicknameUtils.ensureNickname(this, new CreateGroupCallback(this))) {
            startActivityForResult(new Intent(this, CreateGroupNameActivity.class), FriendListFragment.CREATE_GROUP_REQUEST);
        }
    }

    public void pickContactForSms() {
        // Set before leaving for the contact picker; request 106 brings the result to
        // sendSmsToContact.
        setLockCheckPending(true);
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        pickContactIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(pickContactIntent, 106);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed chat request (103) still reloads the unseen count.
        if (requestCode == 103 && (resultCode != RESULT_OK)) {
            chatFragment.loadUnseenCount();
        }
        // The capture and gallery requests return the tab bar to the gallery whatever their
        // outcome.
        if (requestCode == 10120 || requestCode == 10121) {
            tabFragment.setSelectedTab(0);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 10120) {
                galleryFragment.openThumbnailsFromIntent(data);
            } else if (requestCode == 10122 || requestCode == FriendListFragment.CREATE_GROUP_REQUEST) {
                createPickedChat();
            } else if (requestCode == 103) {
                chatFragment.refreshGroup();
            } else if (requestCode == 10121) {
                // A successful capture passes the activity's tempFile to the gallery fragment.
                galleryFragment.openCameraCapture(tempFile);
            } else if (requestCode == 106) {
                sendSmsToContact(data);
            }
        }
    }

    private void sendSmsToContact(Intent data) {
        Uri contactUri = data.getData();
        if (contactUri != null) {

            Cursor mobileCur = null;
            try {
                // querying contact data store
                mobileCur = getContentResolver().query(contactUri,
                        new String[]{
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                        },
                        null, null, null);
                // Only the first phone number of the picked contact is used.
                if (mobileCur != null && mobileCur.moveToFirst()) {
                    String number = mobileCur.getString(0);

                    Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                    // The sms: URI with an sms_body extra opens the messaging app pre-filled with
                    // the share text.
                    smsIntent.setData(Uri.parse("sms:" + number));
                    smsIntent.putExtra("sms_body", ShareUtils.buildShareText(this));
                    startActivity(smsIntent);
                    handler.postDelayed(new SetLockCheckPendingRunnable(this), 200);
                }
            } finally {
                if (mobileCur != null) {
                    mobileCur.close();
                }
            }
        }
    }

    /**
     * Creates a chat from the friends and group name left in the temp store.
     */
    public void createPickedChat() {
        // Without a network the friends and group name are left in TempStore.
        if (isNetworkAvailable()) {
            List friends = (List) TempStore.take("FRIENDS");
            String groupName = (String) TempStore.take("GROUP_NAME");
            this.chatFragment.createChat(groupName, friends, null, true);
            // The switch to the chat tab is delayed 300 ms, after createChat has been called.
            handler.postDelayed(new SwitchToTabRunnable(this), 300);
        }
    }

    @Override
    protected void onDestroy() {
        Prefs.putLong("LAST_SIGNED_IN", new Date().getTime());
        // Unbinding happens only while a connection is held, as tracked by billingService being
        // non-null.
        if (billingService != null) {
            unbindService(billingConnection);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        groupMenuItem = menu.findItem(R.id.group_menu_item);
        contactMenuItem = menu.findItem(R.id.contact_menu_item);

        View groupActionView = groupMenuItem.getActionView();
        View contactActionView = contactMenuItem.getActionView();

        // Both items use the same action layout, so labels and icons are set per item here.
        TextView groupLabel = (TextView) groupActionView.findViewById(R.id.action_item);
        groupLabel.setText("Group");

        TextView contactLabel = (TextView) contactActionView.findViewById(R.id.action_item);
        ImageView contactIcon = (ImageView) contactActionView.findViewById(R.id.action_image);

        contactLabel.setText("");
        contactIcon.setImageResource(R.drawable.ic_contacts_white_24dp);

        // Action views swallow clicks, so these listeners forward them to onOptionsItemSelected.
        contactActionView.setOnClickListener(new ContactActionClickListener(this));
        groupActionView.setOnClickListener(new GroupActionClickListener(this));

        // Runs after groupMenuItem and contactMenuItem are assigned, which selectTab needs for tab
        // 3.
        openPushTarget();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        // The drawer toggle gets the first chance at the item, so the home button opens or closes
        // the drawer.
        if (!drawerToggle.onOptionsItemSelected(item)) {
            int id = item.getItemId();
            if (id == R.id.gallery_menu_item) {
                openGallery();
            } else if (id == R.id.group_menu_item) {
                createGroup();
            } else if (id == R.id.action_share) {
                ShareUtils.showShareDialog(this);
            } else if (id == R.id.contact_menu_item) {
                // The contact item opens the text-input dialog handled by CreateAlbumCallback.
                showNewAlbumDialog();
            } else {
                retVal = super.onOptionsItemSelected(item);
            }
        }
        return retVal;
    }

    private void showNewAlbumDialog() {
        InputDialog.showInput(this, R.string.new_group_title, InputType.TYPE_CLASS_TEXT, new CreateAlbumCallback(this));
    }

    final void checkPurchases() {
        try {
            // Queries owned subscriptions ("subs") through version 3 of the billing API for this
            // package, with no continuation token.
            Bundle ownedItems = billingService.getPurchases(3, getPackageName(), "subs", null);
            ArrayList<String> ownedSkus =
                    ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            // Any owned subscription turns premium on; an empty or missing list leaves the flag
            // unchanged.
            if (ownedSkus != null && ownedSkus.size() > 0) {
                Flags.enabled = true;
            }
        } catch (Exception e) {
            // Remote and other exceptions are only logged, so the premium flag keeps its previous
            // value.
            e.printStackTrace();
        }
    }


    final void showInvitePrompt() {
        if (pendingInvitePrompt) {
            // Logged once each time the prompt is actually shown.
            AnalyticsTracker.trackFilesEncrypted();
            new AlertDialog.Builder(HomeActivity.this)
                    .setTitle(R.string.congratulations)
                    .setMessage(R.string.invite_prompt)
                    .setPositiveButton(R.string.ok, new InvitePromptOkListener(this))
                    .setNegativeButton(R.string.cancel, new InvitePromptCancelListener(this))
                    .show();
            // Cleared right after showing so repeated calls do nothing.
            pendingInvitePrompt = false;
        }
    }

    public void onEventMainThread(FileProcessedEvent event) {
        pendingEvents--;
        // With 3 delivered files, the third event brings the count from 1 to 0 and schedules the
        // prompt 1000 ms later; extra events take it below zero, so it won't be scheduled again.
        if (pendingEvents == 0) {
            handler.postDelayed(new ShowInvitePromptRunnable(this), 1000);
        }
    }

    public void onEventMainThread(PushReceivedEvent event) {
        try {
            // Exceptions are caught so a bad push bundle cannot break event delivery.
            openPushTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onEventMainThread(PurchaseCompletedEvent event) {
        // Re-queries the billing service after a purchase completes, so the premium flag picks up
        // the new subscription.
        checkPurchases();

    }

}
