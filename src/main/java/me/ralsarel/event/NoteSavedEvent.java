package me.ralsarel.event;

/** A note was saved; the notes list reloads. */
public class NoteSavedEvent {
}
