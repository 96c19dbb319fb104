/*
 * Parse-backed chat message carrying extra local-only state (path, file name, upload and seen
 * flags, progress), together with the static operations around it. Messages are cached per group
 * under a pin built from the current user and group ids. loadMessages posts a MessagesLoadedEvent
 * for the local page and then one for the cloud page, and in between it refreshes that pin.
 * scheduleDestroy starts expiry: an ExpireMessageTask fires on the scheduler after the message's
 * life in seconds, then a DeleteMessageTask unpins the message and deletes it. Paging helpers read
 * older messages either from the pin or from the server in batches of 1000.
 */
package me.ralsarel.model;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import me.ralsarel.event.MessagesLoadedEvent;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.util.Logger;

@ParseClassName("Message")
public class Message extends ParseObject {

    // local state only, never saved to the server
    private String localPath;
    private String fileName;
    /**
     * Object ids already handed to the scheduler, shared across all messages; scheduleDestroy
     * checks it so a message gets only one expiry task.
     */
    private static HashMap<String, Boolean> scheduledIds = new HashMap<>();

    private boolean uploadFailed = false;

    private boolean seen = false;
    private long bytesDone = 0;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isUploadFailed() {
        return uploadFailed;
    }

    public void setUploadFailed(boolean uploadFailed) {
        this.uploadFailed = uploadFailed;
    }

    public boolean getSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public long getBytesDone() {
        return bytesDone;
    }

    public void setBytesDone(long bytesDone) {
        this.bytesDone = bytesDone;
    }

    /**
     * Whole-percent upload progress, e.g. 512 of 2048 bytes gives 25; 0 while the size is unknown.
     */
    public int getPercent() {
        return getSize() == 0 ? 0 : (int) (100 * bytesDone / getSize());
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileKey() {
        return getString("fileKey");
    }

    public void setFileKey(String key) {
        // A null key is ignored, so an existing fileKey is kept rather than cleared.
        if (key != null) {
            put("fileKey", key);
        }
    }

    public byte[] getEncFileName() {
        return getBytes("encFileName");
    }

    public void setEncFileName(byte[] fname) {
        put("encFileName", fname);
    }

    public long getSize() {
        return getLong("size");
    }

    public void setSize(long size) {
        put("size", size);
    }

    public byte[] getContent() {
        return getBytes("content");
    }

    public void setContent(byte[] content) {
        // Null content is ignored, which leaves any stored content in place.
        if (content != null)
            put("content", content);
    }

    public ParseUser getFrom() {
        return getParseUser("from");
    }

    public void setFrom(ParseUser user) {
        put("from", user);
    }

    public Group getGroup() {
        return (Group)get("group");
    }

    public void setGroup(Group group) {
        put("group", group);
    }

    public int getLife() {
        return getInt("life");
    }

    public void setLife(int life) {
        put("life", life);
    }

    public String getSystem() {
        return getString("system");
    }

    public void setSystem(String state) {
        put("system", state);
    }

    /**
     * Pin name for a group's cached messages: the current user's objectId, an underscore, then the
     * group's objectId; both the user and the group must be non-null.
     */
    public static String buildPinName(Group group) {
        String userId = ParseUser.getCurrentUser().getObjectId();
        return String.format("%s_%s", userId, group.getObjectId());
    }

    /**
     * Pinning and unpinning without a name always use the group pin, so the message's group must
     * be set first.
     */
    @Override
    public void pin() throws ParseException {
        pin(buildPinName(getGroup()));
    }

    @Override
    public void unpin() throws ParseException {
        unpin(buildPinName(getGroup()));
    }

    public static boolean isFromCurrentUser(Message message) {
        return ParseUser.getCurrentUser().hasSameId(message.getFrom());
    }

    public static void scheduleDestroy(
            Message message,
            boolean checkFileKey,
            boolean checkCurrentUser,
            boolean forceNow)
    {
        // The delay is in seconds; forceNow keeps it at 0 and also skips the life and system
        // checks.
        int delay = 0;

        if (!forceNow) {
            // Messages with a life of 0 or with any system value never expire on their own.
            if (message.getLife() == 0 || message.getSystem() != null) {
                return;
            }

            delay = message.getLife();
        }

        // own messages are skipped unless checkCurrentUser is set.
        if (!checkCurrentUser && isFromCurrentUser(message)) return;

        // Messages that have a fileKey are scheduled only when checkFileKey is set.
        if (message.getFileKey() != null && !checkFileKey) return;

        // the map keeps a message from being scheduled twice.
        String id = message.getObjectId();
        if (scheduledIds.containsKey(id)) return;
        scheduledIds.put(id, true);

        // Example: with a life of 30 and none of the guards hit, ExpireMessageTask runs 30 seconds
        // later.
        MediaFileManager.scheduler.schedule(
                new ExpireMessageTask(message),
                delay,
                TimeUnit.SECONDS);
    }

    public static void destroyLocalMessage(Message message) {
        try {
            // The steps run in order; a ParseException in any of them skips the rest and is only
            // logged, so the caller never sees it.
            message.fetchFromLocalDatastore();
            ShareManager.deleteItem(message);
            message.unpin();
        } catch (ParseException e) {
            Logger.log("destroyLocalMessage failed " + e.getMessage());
        }
    }

    public static void pinAndSave(Message message) throws ParseException {

        // Pinned before the blocking save, so the message stays in the group pin even if save
        // throws. uploadFailed is cleared only after the save succeeds.
        message.pin();
        message.save();
        message.setUploadFailed(false);
    }

    private static ParseQuery<Message> buildGroupQuery(Group group) {
        ParseQuery<Message> q = new ParseQuery<>(Message.class);
        q.whereEqualTo("group", group);
        q.include("from");
        q.orderByDescending("createdAt");

        return q;
    }

    public static void loadMessages(Group group, boolean local)
            throws ParseException
    {
        // These hold the newest local createdAt and the oldest cloud createdAt; -1 marks a missing
        // value, which later either cancels the range pin or removes its lower bound.
        long maxDate = -1L;
        long minDate = -1L;
        List<Message> localMessages;
        List<Message> cloudMessages;

        String pinId = buildPinName(group);

        {
            ParseQuery<Message> q = buildGroupQuery(group);
            q.fromPin(pinId);
            q.setLimit(20);
            localMessages = q.find();
            int localSize = localMessages.size();

            Logger.log("local messages " + localSize + " pin " + pinId);

            if (localSize > 0) {
                Message top = localMessages.get(0);
                Date date = top.getCreatedAt();
                // An unsaved top message has no createdAt, so the current time stands in.
                if (date == null) date = new Date();

                maxDate = date.getTime();

                ShareManager.updateItems(localMessages);

                // reverse since we fetched in descending order.
                Collections.reverse(localMessages);
            }
        }

        // This is posted before any server query, so listeners get the cached messages first; the
        // second event carries the cloud page.
        EventBus.getDefault().post(new MessagesLoadedEvent(localMessages, true));

        // only the local messages are wanted.
        if (local) return;

        {
            ParseQuery<Message> q = buildGroupQuery(group);
            q.setLimit(20);
            // Blocking server query for the newest 20 messages of the group.
            cloudMessages = q.find();

            int size = cloudMessages.size();

            if (size > 0) {
                Message last = cloudMessages.get(size - 1);
                Date date = last.getCreatedAt();
                // The list is still newest first here, so the last element is the oldest cloud
                // message.
                minDate = date.getTime();

                // local messages that are not among the latest cloud ones get unpinned.
                localMessages.removeAll(cloudMessages);

                if (localMessages.size() > 0) {
                    ParseObject.unpinAll(pinId, localMessages);
                }

                ParseObject.pinAll(pinId, cloudMessages);

                ShareManager.updateItems(cloudMessages);
            }
        }

        // reverse since we fetched in descending order.
        Collections.reverse(cloudMessages);

        EventBus.getDefault().post(new MessagesLoadedEvent(cloudMessages, false));

        // A gap exists only when the oldest cloud message is newer than the newest local one.
        // Example: with the local top at t=100 and the oldest cloud message at t=250, messages
        // strictly between 100 and 250 are pinned. With no local messages, maxDate is -1 and
        // everything older than 250 is pinned, up to 1000.
        if (minDate < 0 || minDate <= maxDate) return;

        // pin all messages between maxDate and minDate
        pinMessagesInRange(group, pinId, maxDate, minDate);
    }

    /**
     * after is an exclusive lower bound and is skipped when not positive. before is an exclusive upper
     * bound. At most 1000 messages are pinned, in the background.
     */
    private static void pinMessagesInRange(Group group, String pinId, long after, long before)
            throws ParseException
    {
        ParseQuery<Message> q = buildGroupQuery(group);

        if (after > 0) {
            q.whereGreaterThan("createdAt", new Date(after));
        }

        q.whereLessThan("createdAt", new Date(before));
        q.setLimit(1000);
        // The find blocks; only the pinning runs in the background.
        List<Message> messages = q.find();

        ParseObject.pinAllInBackground(pinId, messages);
    }

    public static List<Message> fetchMessagesBefore(Date beforeDate, Group group) {
        List<Message> messages = null;

        ParseQuery<Message> q = buildGroupQuery(group);
        q.whereLessThan("createdAt", beforeDate);
        q.setLimit(20);
        String pin = buildPinName(group);
        // Reads only the local pin, so older pages come from whatever loadMessages and
        // pinMessagesInRange have cached. It returns null on a query failure and the messages
        // oldest first otherwise.
        q.fromPin(pin);

        try {
            messages = q.find();

            ShareManager.updateItems(messages);

            Collections.reverse(messages);
        } catch (ParseException e) {
            e.printStackTrace();
            messages = null;
        }

        return messages;
    }

    public static List<Message> fetchAllMessages(Group group)
            throws ParseException
    {
        ArrayList<Message> messages = new ArrayList<Message>();
        collectAllMessages(group, messages);
        return messages;
    }

    private static void collectAllMessages(Group group, ArrayList<Message> list)
            throws ParseException
    {
        if (list == null) return;

        ParseQuery<Message> q = ParseQuery.getQuery(Message.class);

        q.whereEqualTo("group", group);
        q.setLimit(1000);
        q.orderByDescending("createdAt");

        // Each later page asks for messages strictly older than the last one collected, which is
        // the oldest so far given the descending order.
        if (list.size() > 0) {
            q.whereLessThan("createdAt", list.get(list.size() - 1).getCreatedAt());
        }

        List<Message> fetched = q.find();
        if (fetched != null && fetched.size() != 0) {
            list.addAll(fetched);
            // A full page of 1000 means more may remain, so the method recurses; for example, 2500
            // messages give pages of 1000, 1000 and 500. With exactly 2000, a third query comes
            // back empty and stops the recursion.
            if (fetched.size() == 1000) {
                collectAllMessages(group, list);
            }
        }
    }

    public static boolean hasLocalMessages() {
        // With no logged-in user there are no local messages. Otherwise the result is true when
        // any Message exists anywhere in the local datastore, and false on a query error.
        if (ParseUser.getCurrentUser() == null) return false;

        ParseQuery<Message> messageQuery = ParseQuery.getQuery(Message.class);
        messageQuery.fromLocalDatastore();

        try {
            Message message = messageQuery.getFirst();
            if (message != null) return  true;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }
}
