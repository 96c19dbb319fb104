/*
 * Runs the chat screen for one group, whose id comes from the intent. Messages load on the media
 * executor and come back as event-bus events handled on the main thread. Those handlers merge them
 * into the shared messages list, drop deleted ones, sort by creation time and refresh the adapter.
 * Typed text, picked or captured files and timer changes all pass through sendFiles or
 * sendMessage, which append to the list and submit an upload job. Long clicks delete messages or
 * show timed media with a countdown, and typing changes go to a cloud function.
 */
package me.ralsarel.activity.message;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.filippudak.ProgressPieView.ProgressPieView;
import com.parse.ParseCloud;
import com.parse.ParseUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.ralsarel.R;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.contact.EmailContacts;
import me.ralsarel.activity.gallery.RalsaRelBrowserActivity;
import me.ralsarel.activity.meme.MemeBrowserActivity;
import me.ralsarel.activity.show.video.ShowVideoActivity;
import me.ralsarel.app.App;
import me.ralsarel.analytics.AnalyticsTracker;
import me.ralsarel.event.DeleteSharesError;
import me.ralsarel.event.MessageDeletedEvent;
import me.ralsarel.event.MessageProgressEvent;
import me.ralsarel.event.MessagesLoadedEvent;
import me.ralsarel.event.MessageDownloadedEvent;
import me.ralsarel.event.NewMessageEvent;
import me.ralsarel.event.FileUploadedEvent;
import me.ralsarel.event.TypingEvent;
import me.ralsarel.util.DurationFormatter;
import me.ralsarel.util.FileUtil;
import me.ralsarel.util.Logger;
import me.ralsarel.util.Prefs;
import me.ralsarel.model.Album;
import me.ralsarel.model.Group;
import me.ralsarel.model.GroupKey;
import me.ralsarel.model.Message;

public class MessageActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on these values.
     */
    private final int requestGallery = 102;
    private final int requestGroupInfo = 103;
    private final int requestMeme = 104;
    /**
     * Static and shared by all instances; it sorts the merged list after each load.
     */
    private static Comparator<Message> messageComparator = new CreatedAtComparator();
    View chatRootView;
    ListView messageList;
    EditText inputField;
    SwipeRefreshLayout refreshLayout;
    View emptyView;
    View optionsHint;
    private MessageAdapter adapter;
    /**
     * Only one countdown exists at a time: startCountdown creates one only while this is null.
     */
    CountDownTimer timer;
    MessageMediaView timedMediaView;
    /**
     * Paths handed in by the intent. They are sent once, after the first non-local load, then set
     * to null.
     */
    private String[] ralsarelFiles;
    /**
     * Built on first use and reused, so each send overwrites the typing flag in the same map.
     */
    private HashMap<String, Object> typingParams;
    private github.ankushsachdeva.emojicon.EmojiconsPopup emojiPopup;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView timerIcon;
    private TextView timerLabel;
    /**
     * Set by any send, incoming message or deletion; onBackPressed turns it into RESULT_OK,
     * otherwise RESULT_CANCELED.
     */
    private boolean sentSomething = false;
    List<Message> messages = new ArrayList<>();
    /**
     * Messages deleted during this session. They are stripped from later loads until a non-local
     * load clears the list.
     */
    private ArrayList<Message> deletedMessages = new ArrayList<>();
    Group group;
    Handler handler = App.getMainHandler();
    /**
     * The last typing state sent, so only a change reaches the cloud function.
     */
    private boolean typing = false;

    /**
     * Lazily builds the parameters for the "typing" cloud function.
     *
     * @return A map with the group id and the ids of the other members.
     */
    public HashMap<String, Object> getTypingParams() {
        // The cache reads group members, so members must already be loaded; sendTypingStatus
        // checks that before calling.
        if (typingParams == null) {
            typingParams = new HashMap<>();
            typingParams.put("groupId", group.getObjectId());
            ArrayList<String> members = new ArrayList<>();
            ParseUser user = ParseUser.getCurrentUser();
            for (ParseUser toParseUser : group.getMembers()) {
                // The current user is skipped, so only the other members are listed. Example: a
                // group of three yields two ids.
                if (!toParseUser.hasSameId(user)) {
                    members.add(toParseUser.getObjectId());
                }
            }
            typingParams.put("members", members);
        }
        return typingParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group);

        chatRootView = findViewById(R.id.root_view3);

        messageList = (ListView) findViewById(R.id.message_list);
        inputField = (EditText) findViewById(R.id.input_text);
        inputField.addTextChangedListener(new InputTextWatcher(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_group_refresh);
        emptyView = findViewById(R.id.empty_chat);
        optionsHint = findViewById(R.id.message_options_hint);
        findViewById(R.id.add_contact_btn).setOnClickListener(new EmojiButtonClickListener(this));
        findViewById(R.id.send_text).setOnClickListener(new SendTextClickListener(this));
        findViewById(R.id.attach_button).setOnClickListener(new AttachClickListener(this));
        // The screen opens with the soft keyboard hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setupActionBar();
        setSubtitle(getString(R.string.chat_tips_tap));
        setupEmojiPopup();
        ralsarelFiles = getIntent().getStringArrayExtra("ralsarelFiles");
        String groupId = getIntent().getStringExtra("groupId");
        // Only the id is set here; the background fetch fills in the rest, so members can be null
        // until it completes.
        group = Group.createWithoutData(Group.class, groupId);
        group.fetchIfNeededInBackground(new GroupFetchCallback(this, groupId));

        Group.clearUnseen(group);
        messageList.setDividerHeight(0);
        // The adapter wraps the same list object that loads and sends modify, so
        // notifyDataSetChanged is enough to redraw.
        adapter = new MessageAdapter(this, messages);
        messageList.setAdapter(adapter);
        scrollToBottom();
        // Registered before the load job is submitted, so this activity is subscribed when the
        // loaded event is posted.
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshListener(this);
        // Loading the messages runs on the media executor, off the main thread.
        MediaFileManager.executor.submit(new LoadMessagesRunnable(this));
        // The first chat is tracked once: the stored value is -1 only until it is set to 1 here.
        if (Prefs.getInt("START_FIRST_CHAT", -1) == -1) {
            AnalyticsTracker.trackFirstChatStart();
            Prefs.putInt("START_FIRST_CHAT", 1);
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setCustomView(R.layout.action_bar_title);
            // setTitleText and setSubtitle write into the two text views found in this custom
            // view.
            View view = actionBar.getCustomView();
            titleView = (TextView) view.findViewById(R.id.title_text);
            subtitleView = (TextView) view.findViewById(R.id.subtitle_text);
            view.setOnClickListener(new TitleClickListener(this));
        }
    }

    void setTitleText(String title) {
        titleView.setText(title);
    }

    private void setSubtitle(String text) {
        // Null hides the subtitle line; the typing handler passes null when someone stops typing.
        if (text == null) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setText(text);
            subtitleView.setVisibility(View.VISIBLE);
        }
    }


    final void openThumbnails() {
        openThumbnailsActivity();
    }

    private void setupEmojiPopup() {
        emojiPopup = new github.ankushsachdeva.emojicon.EmojiconsPopup(chatRootView, this);
        // The popup takes the stored keyboard height and spans the full width.
        int height = Prefs.getIntOrDefault("KEYBOARD_HEIGHT");
        emojiPopup.setSize(WindowManager.LayoutParams.MATCH_PARENT, height);
        emojiPopup.setOnEmojiconClickedListener(new EmojiconAppendListener(this));
        emojiPopup.setOnEmojiconBackspaceClickedListener(new BackspaceListener(this));
        emojiPopup.setOnDismissListener(new PopupDismissListener(this));
        emojiPopup.setOnSoftKeyboardOpenCloseListener(new EmojiconListener(this));
        emojiPopup.setOnEmojiconClickedListener(new EmojiconAppender(this));
        emojiPopup.setOnEmojiconBackspaceClickedListener(new BackspaceClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, whatever the code, so a rename made in MessageThumbnailsActivity
        // shows up on return. The name needs the members.
        if (group.getMembers() != null) {
            setTitleText(group.getDisplayName());
        }
        // A cancelled or failed result does nothing beyond the title refresh above.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestGallery:
                    processSelectedFiles(data, null);
                    break;
                case requestGroupInfo:
                    // When the info screen reports leaving the group, this chat also closes with
                    // RESULT_OK.
                    if ("EXIT_GROUP".equals(data.getStringExtra("action"))) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
                case requestMeme:
                    processSelectedFiles(data, null);
                    break;
                case 10120:
                    processSelectedFiles(data, null);
                    break;
                case 10121:
                    // A capture is sent only if the temporary file was set and exists on disk.
                    if (tempFile != null && tempFile.exists()) {
                        sendFiles(tempFile, null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (sentSomething) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        // Other members are told typing has stopped before the screen closes.
        sendTypingStatus(false);
        finish();
    }

    @Override
    protected void onDestroy() {
        adapter.getImageLoader().clearCache();
        Group.clearUnseen(group);
        dismissEmojiPopup();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The timer menu appears only when members are loaded and there are at most two of them.
        // Example: three members hides the hint and returns false, so no menu shows.
        if (group.getMembers() == null || group.getMembers().size() > 2) {
            optionsHint.setVisibility(View.GONE);
            return false;
        } else {
            getMenuInflater().inflate(R.menu.menu_message_2, menu);
            MenuItem actionBtn = menu.findItem(R.id.action_selfdestruct);
            View actionView = actionBtn.getActionView();
            timerIcon = (ImageView) actionView.findViewById(R.id.action_reaction_icon);
            timerLabel = (TextView) actionView.findViewById(R.id.action_reaction_count);
            updateTimerLabel();
            timerIcon.setImageResource(R.drawable.ic_action_timer);
            actionView.setOnClickListener(new MenuItemClickListener(this, actionBtn));
            return true;
        }
    }

    final void updateTimerLabel() {
        // Any value of zero or less clears the label instead of showing a duration.
        if (group.getDestruct() > 0) {
            timerLabel.setText(DurationFormatter.formatDuration(group.getDestruct()));
        } else {
            timerLabel.setText("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_selfdestruct:
                showOptionsDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showOptionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Picking a list item goes to TimerOptionListener; the yes and no buttons have no listener
        // and only close the dialog.
        builder.setTitle(R.string.title_dialog_self_destruct)
                .setItems(R.array.destruct_values, new TimerOptionListener(this));
        builder.setPositiveButton(R.string.button_yes, null);
        builder.setNegativeButton(R.string.button_no, null);
        builder.show();
    }

    final void sendSelfDestructChange(int value) {
        // The chosen value travels as the message text and is marked SELF_DESTRUCT; nothing is
        // sent if createShareItem returns null.
        Message message = ShareManager.createShareItem(null, String.valueOf(value), group);
        if (message != null) {
            message.setSystem("SELF_DESTRUCT");
            message.setLocalPath(ShareManager.buildNotificationText(message));
            sendMessage(null, message);
        }
    }


    private void openThumbnailsActivity() {
        Intent intent = new Intent(this, MessageThumbnailsActivity.class);
        intent.putExtra("groupId", group.getObjectId());
        // It reuses the group-info request code, so onActivityResult can react to an exit made
        // there.
        startActivityForResult(intent, requestGroupInfo);
    }

    final void refreshMessages() {
        adapter.notifyDataSetChanged();
        // The empty placeholder shows only while the list has no messages.
        if (messages.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refresh if manually refresh by user.
     */
    @Override
    public void onRefresh() {
        // Each pull starts a new LoadMoreTask; task instances are not reused.
        LoadMoreTask loadingTask = new LoadMoreTask(this);
        loadingTask.execute();
    }

    private void scrollToBottom() {
        // Selects the last row: with 8 rows that is index 7.
        messageList.setSelection(adapter.getCount() - 1);
    }

    @Override
    public void openGallery() {
        // The gallery opens only when a network is available.
        if (isNetworkAvailable()) {
            super.openGallery();
        }
    }

    final void openMemes() {
        Intent intent = new Intent(this, MemeBrowserActivity.class);
        startActivityForResult(intent, requestMeme);
    }

    private void openVaultBrowser() {
        if (isNetworkAvailable()) {
            Intent intent = new Intent(this, RalsaRelBrowserActivity.class);
            startActivityForResult(intent, requestGallery);
        }
    }

    @Override
    public void processFiles(String[] files, Album album, boolean deleteOriginal) {
        // Each path becomes its own message with no text, and a null or empty array sends nothing.
        if (files != null && files.length > 0) {
            for (String file : files) {
                sendFiles(new File(file), null);
            }
        }
    }

    private void sendFiles(File file, String text) {
        if (!isNetworkAvailable()) {
            return;
        }
        // A message needs a file or non-empty text; with neither, nothing happens.
        if (file != null || !TextUtils.isEmpty(text)) {
            // 20971520 bytes is 20 × 1024 × 1024, so a file over 20 MiB is refused with an error
            // and any temporary capture is discarded.
            if (file != null && file.length() > 20971520L) {

                showError(R.string.create_file_max_size);
                discardTempFile();

            } else {
                final Message message = ShareManager.createShareItem(file, text, group);
                // Files pass through SaveFileTask before they are sent, while a text-only message
                // goes straight to sendMessage.
                if (file != null) {
                    new SaveFileTask(this, file, message).execute();
                } else {
                    sendMessage(file, message);
                }

                boolean hasMessage = !TextUtils.isEmpty(text);
                boolean hasVideo = file != null && FileUtil.isVideo(file);
                // Analytics records whether there was text, whether the file is a video, and
                // whether the group timer is on.
                boolean hasSelfDestruct = group.getDestruct() > 0;
                AnalyticsTracker.trackMessageSent(hasMessage, hasVideo, hasSelfDestruct);
            }
        }
    }


    void openMessage(int position) {
        Message message = messages.get(position);
        // Taps on system messages, or on messages not yet saved and so without an object id, are
        // ignored.
        if (message.getSystem() != null || message.getObjectId() == null) {
            return;
        }
        String fileKey = message.getFileKey();
        if (fileKey != null) {
            if (FileUtil.isImageName(fileKey)) { // open images
                openImages(message);
            } else if (FileUtil.isVideoName(fileKey)) {
                openVideo(message);
            }
        } else {
            // A message without a file toggles its selection instead of opening anything.
            adapter.toggleSelection(position);
            refreshMessages();
        }
    }


    boolean onMessageLongClick(int position) {
        final Message message = messages.get(position);
        // Own messages, untimed ones and ones without a file ask for delete confirmation. Another
        // user's timed media opens the self-destruct view instead. Example: life 10 with a file
        // key shows the media with a 10 second countdown.
        if (Message.isFromCurrentUser(message)) {
            confirmDelete(message);
        } else { // other message
            if (message.getLife() == 0 || message.getFileKey() == null) {
                confirmDelete(message);
            } else {
                Logger.log("message life " + message.getLife());
                startSelfDestruct(message);
            }
        }
        return true;
    }


    private void openImages(Message message) {
        // A timed image from someone else does not open on tap; it is shown only through the
        // long-press view.
        if (message.getLife() <= 0 || Message.isFromCurrentUser(message)) {

            Intent intent = new Intent(this, MessageImagesActivity.class);
            String selectedFile = ShareManager.getShareFileForItem(message).getAbsolutePath();
            intent.putExtra("selectedFile", selectedFile);
            // A timed image is shown alone; an untimed one opens inside the group's full list of
            // image paths.
            if (message.getLife() > 0) {
                intent.putExtra("paths", new String[]{selectedFile});
            } else {
                intent.putExtra("paths", getImagePaths());
            }
            intent.putExtra("groupId", group.getObjectId());
            startActivity(intent);
        }
    }

    private void openVideo(Message message) {
        if (message.getLife() <= 0 || Message.isFromCurrentUser(message)) {
            File targetFile = ShareManager.getShareFileForItem(message);
            Intent intent = new Intent(this, ShowVideoActivity.class);
            intent.putExtra("filePath", targetFile.getAbsolutePath());
            // The player gets the group's symmetric key along with the file path.
            intent.putExtra("encKey", GroupKey.getSymKey(group));
            startActivity(intent);
        }
    }

    private void confirmDelete(final Message message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_confirmation)
                .setMessage(R.string.dialog_message_delete)
                .setPositiveButton(R.string.button_yes, new DeleteMessageClickListener(this, message))
                .setNegativeButton(R.string.button_no, null);
        builder.show();
    }


    void deleteMessage(final Message message) {
        // The loading indicator stays until MessageDeletedEvent or DeleteSharesError hides it.
        showLoadingRes(R.string.creating_message);
        Message.scheduleDestroy(message, true, true, true);
    }

    private void startSelfDestruct(final Message message) {
        if (message.getFileKey() != null && message.getLife() > 0) {
            // The keyboard is hidden before the timed media view is shown.
            hideKeyboard();
            timedMediaView = new MessageMediaView(this, message);

            timedMediaView.show();
            startCountdown(message);
        }
    }

    private void startCountdown(Message message) {
        // The sender's own timed messages get no countdown, and a running timer blocks a second
        // one.
        if (!Message.isFromCurrentUser(message) && timer == null) {
            // Life is taken as seconds: life 5 gives 5000 ms, with a tick every 1000 ms.
            long millisInFuture = message.getLife() * 1000;
            timer = new ProgressCountDownTimer(this, millisInFuture, 1000, millisInFuture);
            timer.start();
        }
    }

    private String[] getImagePaths() {

        ArrayList<File> files = new ArrayList<>();
        // The group's image files are gathered into the list, and their absolute paths are copied
        // out in the same order.
        ShareManager.collectSharedFiles(group.getObjectId(), files, "image");
        String[] items = new String[files.size()];
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            items[i] = file.getAbsolutePath();
        }

        return items;
    }

    void openAttachMenu() {
        showAttachMenu();
    }

    void toggleEmojiPopup() {
        // The same button closes the popup if it is showing and opens it otherwise.
        if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        } else {
            showEmojiPopup();
        }
    }

    private void showAttachMenu() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(R.array.attach_options, new AttachOptionsListener(this));
        builder.show();
    }


    private void dismissEmojiPopup() {
        if (emojiPopup != null && emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        }

    }


    private void showEmojiPopup() {
        // The popup and the keyboard are opened together.
        emojiPopup.showAtBottom();
        showKeyboard(inputField);
    }

    void openPhoneGallery() {
        openGallery();
    }

    void openVault() {
        openVaultBrowser();
    }

    void sendTypedText() {
        sendFiles(null, inputField.getText().toString());
    }

    void captureMedia(boolean video) {
        if (isNetworkAvailable()) {
            capturePhoto(video, true);
        }
    }

    void sendMessage(File file, Message message) {
        sentSomething = true;
        final int count = messages.size();
        // Inserting at index count appends the message, so it appears last before any later sort.
        messages.add(count, message);
        resetInput();
        // Only video files get the long upload toast.
        if (file != null && FileUtil.isVideo(file))
            Toast.makeText(this, R.string.message_upload, Toast.LENGTH_LONG).show();
        // The upload runs on the media executor, off the main thread.
        MediaFileManager.executor.submit(new FileUploadRunnable(this, message, file));
    }

    final void resetInput() {
        inputField.setText("");
        refreshMessages();
        scrollToBottom();
    }

    void onTextChanged(CharSequence sequence) {
        // Any non-empty text counts as typing. Example: typing "a" sends true once, later letters
        // send nothing, and deleting back to empty sends false.
        boolean nowTyping = !TextUtils.isEmpty(sequence);
        if (nowTyping != typing) {
            typing = nowTyping;
            sendTypingStatus(typing);
        }
    }

    private void sendTypingStatus(boolean typing) {
        // Until the members are loaded there is no one to tell.
        if (group.getMembers() == null) {
            return;
        }
        HashMap<String, Object> params = getTypingParams();
        // The map is cached, so this overwrites the previous flag before each call.
        params.put("typing", typing);
        ParseCloud.callFunctionInBackground("typing", params);
    }

    private void markExpiredMessages() {
        for (Message message : messages) {
            // Each timed message is scheduled for destruction with all three flags false, unlike
            // deleteMessage, which passes true.
            if (message.getLife() > 0) {
                Message.scheduleDestroy(message, false, false, false);
            }
        }
    }

    public void resendMessage(int position) {
        if (isNetworkAvailable()) {
            Message message = messages.get(position);
            // Clearing the upload-failed flag before the retry lets the row redraw in its pending
            // state.
            message.setUploadFailed(false);
            refreshMessages();
            new MessageSendTask(this, message).execute();
        }
    }

    public void stopCountdownOnTouch(MotionEvent event) {
        // Lifting the only finger, lifting one of several, or a cancelled gesture releases the
        // timed media view.
        if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_POINTER_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (timedMediaView != null) {
                timedMediaView.release();
                timedMediaView = null;
            }
        }
    }

    public void onEventMainThread(MessagesLoadedEvent event) {
        List<Message> items = event.getEntries();
        if (items != null) {
            // check if loading the items for the correct group
            if (items.size() > 0) {
                Message item = items.get(0);
                if (!group.hasSameId(item.getGroup())) {
                    return;
                }
            }
            // remove deleted items
            items.removeAll(deletedMessages);

            // Messages already on screen are dropped, with equals deciding duplicates, so a reload
            // adds only new ones.
            items.removeAll(messages);
            if (items.size() > 0) {
                messages.addAll(items);
                // The list is re-sorted after each merge, so loaded items land in creation order
                // among those already shown.
                Collections.sort(messages, messageComparator);
            }
            // When isLocal is false, the deleted list is cleared, and in the block below
            // ralsarelFiles from the intent are sent.
            if (!event.isLocal()) {
                deletedMessages.clear();
            }
        }
        refreshMessages();
        markExpiredMessages();
        // Pull-to-refresh is enabled only at 20 or more messages. Example: 19 turns it off and 20
        // turns it on.
        if (messages.size() < 20) {
            refreshLayout.setEnabled(false);
        } else {
            refreshLayout.setEnabled(true);
        }

        if (!event.isLocal()) {
            processFiles(ralsarelFiles, null, true);
            // Setting this to null stops a resend on later loads, and processFiles ignores null.
            ralsarelFiles = null;
        }

        // A MessageRefreshRunnable is posted to the main handler one second after each load.
        handler.postDelayed(new MessageRefreshRunnable(this), 1000);
    }

    public void onEventMainThread(NewMessageEvent event) {
        Message item = event.getEntry();
        if (!group.hasSameId(item.getGroup())) {
            return;
        }
        // An incoming message also counts, so going back returns RESULT_OK.
        sentSomething = true;
        ShareManager.updateItemMetadata(item);
        messages.add(messages.size(), item);
        refreshMessages();
        // A system message may change the timer, so the label is refreshed where the menu shows it.
        if (item.getSystem() != null && timerLabel != null) {
            updateTimerLabel();
        }
        // Messages that arrive while the screen is finishing get no destroy scheduling.
        if (!isFinishing()) {
            Message.scheduleDestroy(event.getEntry(), false, false, false);
        }
    }

    public void onEventMainThread(MessageDownloadedEvent event) {
        refreshMessages();
    }

    public void onEventMainThread(FileUploadedEvent event) {
        refreshMessages();
    }

    public void onEventMainThread(TypingEvent event) {
        // Only typing events for this group change the subtitle.
        if (getActionBar() != null && group.getObjectId().equals(event.getGroupId())) {
            if (event.isTyping()) {
                String name = EmailContacts.getDisplayName(event.getUser());
                String template = getString(R.string.typing_label);
                setSubtitle(String.format(template, name));
            } else {
                setSubtitle(null);
            }
        }
    }

    public void onEventMainThread(MessageDeletedEvent event) {
        hideLoading();
        Message message = event.getEntry();
        // Recorded so a later load cannot bring the deleted message back.
        deletedMessages.add(message);
        messages.remove(message);
        refreshMessages();
        sentSomething = true;
    }

    public void onEventMainThread(DeleteSharesError event) {
        hideLoading();
    }

    public void onEventMainThread(MessageProgressEvent event) {
        Message message = event.getEntry();
        String key = MessageAdapter.getMessageKey(message);
        ProgressPieView view = adapter.getProgressViews().get(key);
        if (view != null) {
            int percent = message.getPercent();
            // Progress is clamped to 1 through 96: 0 shows as 1, 100 shows as 96, and 50 stays 50.
            if (percent < 1) {
                percent = 1;
            }
            if (percent > 96) {
                percent = 96;
            }
            view.setProgress(percent);
        }
    }


}
