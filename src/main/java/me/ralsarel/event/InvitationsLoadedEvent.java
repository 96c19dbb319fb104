/*
 * Wraps the fetched invitation list as given; the constructor stores the list by reference and
 * does not copy it.
 */
package me.ralsarel.event;

import java.util.List;

import me.ralsarel.model.Invitation;

/** The pending invitations, after a fetch. */
public class InvitationsLoadedEvent {
    private final List<Invitation> items;

    public InvitationsLoadedEvent(List<Invitation> items) {
        this.items = items;
    }

    public List<Invitation> getItems() {
        return items;
    }
}
