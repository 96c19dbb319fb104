/*
 * Handles the result of Note.fetchNotes: after a remote fetch it replaces the user's note pin with
 * the returned notes, then sorts them by local date and hands the list to the listener. Errors
 * reach the listener as text.
 */
package me.ralsarel.model;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.List;

import me.ralsarel.util.Callback;

final class NoteFindCallback implements FindCallback<Note> {

    final Callback listener;
    final boolean local;
    final String pinName;

    NoteFindCallback(Callback listener, boolean local, String pinName) {
        this.listener = listener;
        this.local = local;
        this.pinName = pinName;
    }

    @Override
    public void done(List<Note> list, ParseException e) {
        if (e != null) {
            if (listener != null) {
                listener.onTextResult(e.getMessage());
            }
        }
        else {
            if (!local) {

                try {
                    // Unpinning everything first drops notes the server no longer returns; a
                    // failure here is printed, and the listener still gets the list.
                    ParseObject.unpinAll(pinName);
                    ParseObject.pinAll(pinName, list);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            if (listener != null) {
                Collections.sort(list, new NoteComparator(this));
                listener.onResult(list);
            }
        }
    }

}
