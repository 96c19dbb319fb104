/*
 * Carries a group's message list by reference, plus a flag: true when the list came from the local
 * pin, false when it came from the cloud.
 */
package me.ralsarel.event;

import java.util.List;

import me.ralsarel.model.Message;

/** A group's messages, loaded from the local pin (local) or from the cloud. */
public class MessagesLoadedEvent {
    private final List<Message> entries;
    private final boolean local;

    public MessagesLoadedEvent(List<Message> entries, boolean local) {
        this.entries = entries;
        this.local = local;
    }

    public List<Message> getEntries() {
        return entries;
    }

    public boolean isLocal() {
        return local;
    }
}
