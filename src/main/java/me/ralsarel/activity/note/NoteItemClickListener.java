package me.ralsarel.activity.note;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row opens that note through fragment.openNoteAt.
 */
class NoteItemClickListener implements AdapterView.OnItemClickListener {
    final NoteFragment fragment;

    NoteItemClickListener(NoteFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(final AdapterView<?> parent,
                            final View view, final int position,
                            final long id) {
        fragment.openNoteAt(position);
    }
}
