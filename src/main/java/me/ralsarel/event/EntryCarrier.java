package me.ralsarel.event;

import me.ralsarel.model.Message;

/** Carries one message on EventBus. */
public class EntryCarrier {
    private final Message entry;

    public EntryCarrier(Message entry) {
        this.entry = entry;
    }

    public Message getEntry() {
        return entry;
    }
}
