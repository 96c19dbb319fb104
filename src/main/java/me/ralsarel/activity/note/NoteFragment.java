package me.ralsarel.activity.note;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.event.NoteSavedEvent;
import me.ralsarel.model.Note;
import me.ralsarel.util.ViewInflater;

/**
 * Lists notes with pull-to-refresh; notes is shared with NoteAdapter and must be updated in place.
 */
public class NoteFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private ListView listView;
    private NoteAdapter noteAdapter;
    ArrayList<Note> notes = new ArrayList();
    SwipeRefreshLayout refreshLayout;
    private View emptyView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_list, container, false);
        listView = (ListView) view.findViewById(R.id.note_list_lv);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        listView.setOnItemClickListener(new NoteItemClickListener(this));
        listView.setOnItemLongClickListener(new NoteItemLongClickListener(this));

        noteAdapter = new NoteAdapter(getActivity(), notes);
        listView.setAdapter(noteAdapter);
        refreshLayout.setOnRefreshListener(this);

        // Shown by the list while notes is empty.
        emptyView = ViewInflater.inflateInto(getActivity(), refreshLayout, R.layout.layout_note_empty);
        listView.setEmptyView(emptyView);
        // The first load reads the local store; a pull-to-refresh uses the non-local fetch.
        fetchNotes(true);

        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);

        return view;
    }

    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void createNote() {
        // A new note opens only when checkFileLimit(1) passes.
        if (((BaseActivity) getActivity()).checkFileLimit(1))
            openNoteDetail(null);
    }

    /**
     * position indexes notes, matching the adapter's rows.
     */
    void openNoteAt(int position) {
        openNoteDetail(notes.get(position));
    }

    void confirmDelete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.delete_note).setMessage(R.string.remove_note_confirm)
                .setPositiveButton(R.string.yes, new DeleteConfirmListener(this, position)).setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void openNoteDetail(Note note) {
        Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
        // Without the "noteId" extra, the detail screen starts a new note.
        if (note != null)
            intent.putExtra("noteId", note.getObjectId());
        startActivity(intent);
    }

    void deleteNote(Note note) {
        Note.deleteNote(note);
        // Reloads from the local store so the deleted note drops out of the list.
        fetchNotes(true);
    }

    final void refreshList() {
        noteAdapter.notifyDataSetChanged();
    }

    private void fetchNotes(boolean local) {
        NoteListCallback callback = new NoteListCallback(this);
        Note.fetchNotes(local, callback);
    }

    @Override
    public void onRefresh() {
        fetchNotes(false);
    }

    /**
     * Sent after a note is saved; reloads the local notes.
     */
    public void onEventMainThread(NoteSavedEvent event) {
        fetchNotes(true);
    }
}
