package me.ralsarel.event;

/** Posted on EventBus; carries nothing. */
public class Marker03 {
}
