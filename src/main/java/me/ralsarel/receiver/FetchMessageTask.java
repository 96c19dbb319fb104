/*
 * Runnable that turns a pushed message into a locally pinned Message and then announces it on the
 * event bus. It prefers the JSON carried in the push and queries the server by id only when
 * parsing yields null. That query blocks, so the task runs on a background executor.
 */
package me.ralsarel.receiver;

import com.parse.ParseException;
import com.parse.ParseQuery;

import me.ralsarel.event.NewMessageEvent;
import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.Group;
import me.ralsarel.model.Message;
import me.ralsarel.util.Logger;
import me.ralsarel.util.ParseJson;

class FetchMessageTask implements Runnable {
    final RalsarelParsePushReceiver receiver;
    final String messageJson;
    final String messageId;
    final String groupJson;

    FetchMessageTask(RalsarelParsePushReceiver receiver, String messageJson, String messageId, String groupJson) {
        this.receiver = receiver;
        this.messageJson = messageJson;
        this.messageId = messageId;
        this.groupJson = groupJson;
    }

    @Override
    public void run() {
        try {
            Message message = (Message) ParseJson.parseObject(messageJson, "Message");
            // On the fallback path the group arrives through include("group") in the query. On the
            // JSON path the group is parsed separately from groupJson and attached by hand.
            if(message == null){
                ParseQuery<Message> messageParseQuery = ParseQuery.getQuery(Message.class);
                messageParseQuery.include("group");
                message = messageParseQuery.get(messageId);
            }else {
                Group group = (Group) ParseJson.parseObject(groupJson, "Group");
                message.setGroup(group);
            }
            // For messages whose system value is non-null, the group's destruct setting is
            // overwritten with the message's life.
            if(message.getSystem()!= null) message.getGroup().setDestruct(message.getLife());
            ShareManager.updateItemMetadata(message);
            message.pin();
            // The event is posted only after pin() returns. A ParseException from the query or the
            // pin skips the event, and only a log line with the message id is left.
            de.greenrobot.event.EventBus.getDefault().post(new NewMessageEvent(message));

        } catch (ParseException e) {
            Logger.log("Cannot fetch message "+messageId+ " " + e.getMessage());
        }
    }
}
