package me.ralsarel.event;

/** Carries a group id (new_group push). */
public class NewGroupEvent {
    private final String label;

    public NewGroupEvent(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
