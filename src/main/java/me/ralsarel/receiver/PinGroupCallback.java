/*
 * Completion callback for a background group fetch. When the fetch succeeds it pins the same Group
 * object locally, and a pin failure is only printed. A failed fetch does nothing.
 */
package me.ralsarel.receiver;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import me.ralsarel.model.Group;

class PinGroupCallback implements GetCallback<ParseObject> {
    final RalsarelParsePushReceiver receiver;
    final Group group;

    PinGroupCallback(RalsarelParsePushReceiver receiver, Group group) {
        this.receiver = receiver;
        this.group = group;
    }

    @Override
    public void done(ParseObject parseGroup, ParseException e) {
        if (e == null) {
            try {
                group.pin();
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
    }
}
