/*
 * Holds the id of the new group, fixed at construction and read through getGroupId.
 */
package me.ralsarel.event;

/** Carries a group id (new_group push). */
public class NewGroupEvent {
    private final String groupId;

    public NewGroupEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
