package me.ralsarel.event;

/** An invitation of this user was accepted; heard with InviteReceivedEvent (invitations reload). */
public class InviteAcceptedEvent extends InviteReceivedEvent {
}
