/*
 * Holds the deleted Message, fixed at construction, so subscribers know which entry went away.
 */
package me.ralsarel.event;

import me.ralsarel.model.Message;

/** A message was deleted (expired, destructed by push, or deleted here). */
public class MessageDeletedEvent {
    private final Message entry;

    public MessageDeletedEvent(Message entry) {
        this.entry = entry;
    }

    public Message getEntry() {
        return entry;
    }
}
