/*
 * Holds the Message whose download completed, set once by the constructor and read through
 * getEntry.
 */
package me.ralsarel.event;

import me.ralsarel.model.Message;

/** A message's file finished downloading. */
public class MessageDownloadedEvent {
    private final Message entry;

    public MessageDownloadedEvent(Message entry) {
        this.entry = entry;
    }

    public Message getEntry() {
        return entry;
    }
}
