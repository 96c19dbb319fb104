/*
 * Parse push receiver that reads the JSON in each push's "com.parse.Data" extra and dispatches on
 * its "action" field. Each branch pins or removes local data, shows a notification, or posts an
 * event on the greenrobot EventBus for screens to react to. New messages are fetched on
 * MediaFileManager.executor through FetchMessageTask. New groups are pinned by PinGroupCallback
 * once a background fetch finishes. A push with no action but an "alert" becomes an announcement
 * notification. Opening a notification starts SplashActivity.
 */
package me.ralsarel.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.parse.ParsePushBroadcastReceiver;
import com.parse.ParseUser;

import me.ralsarel.R;
import me.ralsarel.activity.auth.SplashActivity;
import me.ralsarel.app.App;
import me.ralsarel.event.MessageDeletedEvent;
import me.ralsarel.event.InviteAcceptedEvent;
import me.ralsarel.event.InviteReceivedEvent;
import me.ralsarel.event.NewGroupEvent;
import me.ralsarel.event.TypingEvent;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.model.AccountManager;
import me.ralsarel.model.Contact;
import me.ralsarel.model.Group;
import me.ralsarel.model.Message;
import me.ralsarel.util.Callback;
import me.ralsarel.util.DeviceInfo;
import me.ralsarel.util.Logger;
import me.ralsarel.util.NotificationUtil;
import me.ralsarel.util.RandomColors;

import org.json.JSONException;
import org.json.JSONObject;

public class RalsarelParsePushReceiver extends ParsePushBroadcastReceiver {
    /**
     * Process-wide bundle exposed through the static accessors below. handlePush reads the
     * intent's own extras into a local of the same name and does not touch this field.
     */
    private static Bundle pushBundle;

    public static Bundle getPushBundle() {
        return pushBundle;
    }

    public static void setPushBundle(Bundle pushBundle) {
        RalsarelParsePushReceiver.pushBundle = pushBundle;
    }

    @Override
    protected void onPushReceive(final Context context, Intent intent) {
        Logger.log("On push received " + intent);
        // super is not called, so every push is handled only by handlePush.
        handlePush(context, intent);
    }

    @Override
    protected void onPushOpen(final Context context, Intent intent) {
        try {
            // Any exception from the library's open handling is caught here so it does not escape
            // the receiver, and it is handed to a_2.a.
            super.onPushOpen(context, intent);
        } catch (Exception e) {
            com.a.a.a_2.a(e);
        }
    }

    @Override
    protected Class<? extends Activity> getActivity(Context context, Intent intent) {
        // Activity the library launches when the user opens a push notification.
        return SplashActivity.class;
    }

    private void handlePush(Context context, Intent intent) {
        Bundle pushBundle = intent.getExtras();
        if (pushBundle != null) {
            // The payload is JSON text under this extra. A missing key read with getString or
            // getBoolean below throws JSONException, which ends handling at that key.
            String pushData = pushBundle.getString("com.parse.Data");
            try {
                JSONObject jsonObject = new JSONObject(pushData);
                if (jsonObject.has("action")) {
                    String action = jsonObject.getString("action");
                    if ("new_group".equals(action)) {
                        String groupId = jsonObject.getString("groupId");
                        // createWithoutData gives a pointer holding only the id. It is fetched and
                        // then pinned in the background only when its data is not already loaded.
                        Group group = Group.createWithoutData(Group.class, groupId);
                        if (!group.isDataAvailable()) {
                            group.fetchInBackground(new PinGroupCallback(this, group));
                        }

                        // Posted at once, without waiting for the background fetch or pin to
                        // finish.
                        de.greenrobot.event.EventBus.getDefault().post(new NewGroupEvent(groupId));
                    } else if ("new_message".equals(action)) {
                        String messageId = jsonObject.getString("messageId");
                        String groupId = jsonObject.getString("groupId");
                        String messageStr = jsonObject.getString("message");
                        // All four keys are read before anything else happens. For example, if
                        // "group" is missing, the JSONException is thrown here and the unseen
                        // count is not incremented.
                        String groupStr = jsonObject.getString("group");
                        // The unseen counter is bumped on this thread before the message itself
                        // has been fetched.
                        Group.incrementUnseen(groupId);

                        MediaFileManager.executor.submit(new FetchMessageTask(this, messageStr, messageId, groupStr));

                        // The notification is shown only when the app reports it is not
                        // initialized. It carries the message id so that opening it can refer to
                        // this message.
                        if (!App.isInitialized()) {
                            // Notify in notification center
                            Bundle notificationBundle = new Bundle();
                            notificationBundle.putString("action", "new_message");
                            notificationBundle.putString("messageId", messageId);
                            NotificationUtil.showNotificationRes(R.string.no_message, notificationBundle);
                        }
                    } else if ("typing".equals(action)) {
                        String groupId = jsonObject.getString("groupId");
                        boolean typing = jsonObject.getBoolean("typing");
                        String fromEmail = jsonObject.getString("fromEmail");
                        // Typing state is forwarded as-is. Nothing is stored locally.
                        TypingEvent typingEvent = new TypingEvent(typing, groupId, fromEmail);
                        de.greenrobot.event.EventBus.getDefault().post(typingEvent);
                    } else if ("change_password".equals(action)) {
                        String deviceUDID = jsonObject.getString("deviceUDID");
                        // Logs out every device except the one whose serial matches deviceUDID;
                        // the launcher then replaces the app's screens.
                        if (!DeviceInfo.getSerial(App.getInstance()).equals(deviceUDID)) {
                            AccountManager.logOut(new ForcedLogoutCallback());
                        }
                    } else if ("destruct_message".equals(action)) {
                        String groupId = jsonObject.getString("groupId");
                        // No fetch happens in this branch. Pointers built from the two ids are
                        // enough to remove the local message and to describe it in the
                        // MessageDeletedEvent.
                        Group group = Group.createWithoutData(Group.class, groupId);
                        String messageId = jsonObject.getString("messageId");
                        Message message = Message.createWithoutData(Message.class, messageId);
                        message.setGroup(group);
                        Message.destroyLocalMessage(message);

                        de.greenrobot.event.EventBus.getDefault().post(new MessageDeletedEvent(message));
                    } else if ("invite".equals(action)) {
                        String senderName = jsonObject.getString("from_username");
                        // The sender's name fills the placeholder in the new_invitation string.
                        String invitationMessage = String.format(context.getString(R.string.new_invitation), senderName);
                        Bundle notificationBundle = new Bundle();
                        notificationBundle.putString("action", "invite");
                        NotificationUtil.showNotification(invitationMessage, notificationBundle);
                        de.greenrobot.event.EventBus.getDefault().post(new InviteReceivedEvent());
                    } else if ("accept_invitation".equals(action)) {
                        String friendName = jsonObject.getString("to_username");
                        String acceptedMessage = String.format(context.getString(R.string.accepted_invitation), friendName);
                        Bundle notificationBundle = new Bundle();
                        notificationBundle.putString("action", "accept_invitation");
                        NotificationUtil.showNotification(acceptedMessage, notificationBundle);
                        // The contact list is refreshed asynchronously because an accepted
                        // invitation changes the user's contacts.
                        Contact.fetchContactAsync(false, null);
                        de.greenrobot.event.EventBus.getDefault().post(new InviteAcceptedEvent());
                    }
                } else if (jsonObject.has("alert")) {
                    String alert = jsonObject.getString("alert");
                    Bundle notificationBundle = new Bundle();
                    notificationBundle.putString("action", "announcement");
                    // Each announcement gets a random id, so separate announcements are shown as
                    // separate notifications. Reminders, by contrast, reuse type.hashCode().
                    NotificationUtil.showNotificationWithId(RandomColors.randomInt(100, 10000), alert, notificationBundle);
                }
            } catch (JSONException e) {
                // Malformed or incomplete payloads are only printed. No notification or event
                // follows.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the per-user channel name, for example "user_abc" for objectId "abc", and returns
     * null when there is no user.
     */
    public static String getUserChannel(ParseUser currentUser) {
        return currentUser == null ? null : "user_" + currentUser.getObjectId();
    }
}
