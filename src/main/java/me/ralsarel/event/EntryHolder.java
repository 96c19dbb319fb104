package me.ralsarel.event;

import me.ralsarel.model.Message;

/** Carries one message on EventBus. */
public class EntryHolder {
    private final Message entry;

    public EntryHolder(Message entry) {
        this.entry = entry;
    }

    public Message getEntry() {
        return entry;
    }
}
