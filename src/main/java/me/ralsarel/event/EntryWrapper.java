package me.ralsarel.event;

import me.ralsarel.model.Message;

/** Carries one message on EventBus. */
public class EntryWrapper {
    private final Message entry;

    public EntryWrapper(Message entry) {
        this.entry = entry;
    }

    public Message getEntry() {
        return entry;
    }
}
