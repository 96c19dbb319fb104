package me.ralsarel.activity.note;

import android.os.Bundle;
import android.view.Menu;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;

/**
 * Hosts NoteFragment and its new-note menu action.
 */
public class NoteListActivity extends BaseActivity {
    NoteFragment noteFragment;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_list);
        // NewNoteMenuListener reaches the fragment through this field.
        noteFragment = (NoteFragment) getFragmentManager().findFragmentById(R.id.note_list_armv);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_note, menu);
        menu.findItem(R.id.action_new_note).setOnMenuItemClickListener(new NewNoteMenuListener(this));
        // Returning true shows the inflated menu.
        return true;
    }
}
