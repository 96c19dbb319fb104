package me.ralsarel.activity.note;

import android.content.DialogInterface;

import me.ralsarel.model.Note;

/**
 * Deletes the note at the position captured when the dialog was built.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final NoteFragment fragment;
    final int position;

    DeleteConfirmListener(NoteFragment fragment,
                          int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position indexes fragment.notes as it stands at click time.
        Note note = fragment.notes.get(position);
        fragment.deleteNote(note);
    }
}
