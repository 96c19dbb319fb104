package me.ralsarel.activity.note;

import android.view.MenuItem;

/**
 * Selecting "new note" delegates to the fragment, which checks the file limit.
 */
class NewNoteMenuListener implements MenuItem.OnMenuItemClickListener {
    final NoteListActivity activity;

    NewNoteMenuListener(NoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.noteFragment.createNote();

        return false;
    }


}
