package me.ralsarel.activity.note;

import java.util.List;

import me.ralsarel.model.Note;
import me.ralsarel.util.Callback;

class NoteListCallback extends Callback {

    final NoteFragment fragment;

    NoteListCallback(NoteFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        // The spinner stops on both the list and text results.
        fragment.refreshLayout.setRefreshing(false);
        List<Note> items = (List<Note>) result;

        // A null result keeps the current notes. The list is cleared and refilled in place because
        // NoteAdapter holds this same instance.
        if (items != null) {
            fragment.notes.clear();
            fragment.notes.addAll(items);
            fragment.refreshList();
        }
    }

    @Override
    public void onTextResult(String text) {
        fragment.refreshLayout.setRefreshing(false);
    }
}
