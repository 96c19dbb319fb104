/*
 * Holds the Message whose transfer moved on; the event itself carries no progress number.
 */
package me.ralsarel.event;

import me.ralsarel.model.Message;

/** Transfer progress of a message's file. */
public class MessageProgressEvent {
    private final Message entry;

    public MessageProgressEvent(Message entry) {
        this.entry = entry;
    }

    public Message getEntry() {
        return entry;
    }
}
