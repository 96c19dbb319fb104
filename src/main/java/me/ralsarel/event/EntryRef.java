package me.ralsarel.event;

import me.ralsarel.model.Message;

/** Carries one message on EventBus. */
public class EntryRef {
    private final Message entry;

    public EntryRef(Message entry) {
        this.entry = entry;
    }

    public Message getEntry() {
        return entry;
    }
}
