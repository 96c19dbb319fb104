package me.ralsarel.event;

/** Carries a group id (new_group push). */
public class LabelHolder {
    private final String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
