/*
 * Comparator that NoteFindCallback uses to sort fetched notes by getLocalDate, so unsaved notes
 * that lack createdAt still get a date to sort by.
 */
package me.ralsarel.model;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders notes oldest first by getLocalDate.
 */
class NoteComparator implements Comparator<Note> {

    final NoteFindCallback owner;
    NoteComparator(NoteFindCallback owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Note lhs, Note rhs) {
        return compareNotes(lhs, rhs);
    }

    public int compareNotes(Note n1, Note n2) {
        Date d1 = n1.getLocalDate();
        Date d2 = n2.getLocalDate();
        return d1.compareTo(d2);
    }
}
