package me.ralsarel.activity.note;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long-press on a row asks to confirm deleting that note.
 */
class NoteItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NoteFragment fragment;

    NoteItemLongClickListener(NoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent,
                            final View view, final int position,
                            final long id) {
        fragment.confirmDelete(position);

        // Handled, so the tap that ends the long-press does not also open the note.
        return true;
    }
}
