/*
 * Immutable typing notice: whether typing started (true) or stopped (false), the group id, and the
 * sender. The constructor's fromEmail is stored as user and returned by getUser.
 */
package me.ralsarel.event;

/** A member started or stopped typing in a group (typing push). */
public class TypingEvent {
    private final boolean typing;
    private final String groupId;
    private final String user;

    public TypingEvent(boolean typing, String groupId, String fromEmail) {
        this.typing = typing;
        this.groupId = groupId;
        this.user = fromEmail;
    }

    public boolean isTyping() {
        return typing;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUser() {
        return user;
    }
}
