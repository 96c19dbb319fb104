/*
 * Holds the new Message, set once by the constructor, for subscribers to read through getEntry.
 */
package me.ralsarel.event;

import me.ralsarel.model.Message;

/** A new message in a group (received by push, or a rename made here). */
public class NewMessageEvent {
    private final Message entry;

    public NewMessageEvent(Message entry) {
        this.entry = entry;
    }

    public Message getEntry() {
        return entry;
    }
}
