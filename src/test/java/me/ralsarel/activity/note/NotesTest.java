/*
 * Takes one account's notes through NoteListActivity and NoteDetailActivity. The test creates a
 * note, edits it with a colour, and deletes it by long press. It then clears a note while offline
 * so it leaves the list, and opens a note that has no local copy. Each detail screen's lifecycle
 * is run to destroy before the test waits for the save it causes. The list is checked through its
 * adapter, the local datastore through waitForLocalRow, and the server through serverNotes. The
 * local wait always comes before the server query, for the reason given on waitForLocalRow.
 */
package me.ralsarel.activity.note;

import static me.ralsarel.ContentTestSupport.account;
import static me.ralsarel.ContentTestSupport.open;
import static me.ralsarel.activity.auth.AuthScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;

import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import me.ralsarel.R;
import me.ralsarel.ContentTestSupport;
import me.ralsarel.model.Note;

/**
 * Notes through the list and the detail screen against the Parse stand-in: one note created,
 * edited with a colour, deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Rule
    public final TestRule screens = ContentTestSupport.screens();

    @Test
    public void createsEditsWithAColourAndDeletesANote() throws Exception {
        account();
        NoteListActivity list = open(NoteListActivity.class, new Intent());
        ListView rows = (ListView) list.findViewById(R.id.note_list_lv);

        // The options menu is built into a RoboMenu by hand, so its new-note item can be clicked
        // and clicked again later.
        RoboMenu menu = new RoboMenu(list);
        list.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.findItem(R.id.action_new_note)).click();
        ActivityController<NoteDetailActivity> create = detail(list);
        type(create, R.id.title_et, "Shopping");
        type(create, R.id.content_et, "milk, bread");
        create.pause().stop().destroy();
        // Destroying the detail screen must leave exactly one row before the test goes on.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        waitForLocalRow(list, rows);
        Note saved = waitForServerNote(1).get(0);
        assertEquals("Shopping", saved.getTitle());
        // getTitle gives the plain title, while the stored encrypted bytes must not contain it.
        assertFalse(new String(saved.getEncTitle(), "UTF-8").contains("Shopping"));
        // No colour has been picked yet, so the server note has none.
        assertNull(saved.getColor());

        rows.performItemClick(null, 0, 0);
        ActivityController<NoteDetailActivity> edit = detail(list);
        assertEquals("milk, bread", ((EditText) edit.get().findViewById(R.id.content_et)).getText().toString());
        type(edit, R.id.content_et, "milk, bread, eggs");
        com.devsmart.android.ui.HorizontalListView colours =
                (com.devsmart.android.ui.HorizontalListView) edit.get().findViewById(R.id.color_lv);
        // Picking the colour at position 3 stores "#3498db", which the wait below checks.
        colours.performItemClick(null, 3, 0);
        edit.pause().stop().destroy();
        waitFor(() -> {
            List<Note> notes = serverNotes();
            return notes.size() == 1 && "#3498db".equals(notes.get(0).getColor());
        });
        assertEquals("milk, bread, eggs", serverNotes().get(0).getContent());

        // The long-click listener is called directly and must return true, so the press is
        // consumed and no item click follows it.
        assertTrue(rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0)); // no tap after it
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 0);
        waitForServerNote(0);

        // clearing a note's title and content takes it off the list at once, also offline
        ((RoboMenuItem) menu.findItem(R.id.action_new_note)).click();
        ActivityController<NoteDetailActivity> keys = detail(list);
        type(keys, R.id.title_et, "Keys");
        keys.pause().stop().destroy();
        waitForLocalRow(list, rows);
        waitForServerNote(1);
        // A connectivity broadcast with EXTRA_NO_CONNECTIVITY set to true puts the list offline;
        // the later broadcast without it brings it back online.
        list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        rows.performItemClick(null, 0, 0);
        ActivityController<NoteDetailActivity> clear = detail(list);
        // Only a title was typed, so clearing it leaves both title and content empty.
        type(clear, R.id.title_et, "");
        clear.pause().stop().destroy();
        waitFor(() -> rows.getAdapter().getCount() == 0); // offline, before the server hears of it
        list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Once back online, the delete reaches the server.
        waitForServerNote(0);

        // a note this device has no local copy of opens empty, and leaving it keeps the note
        Note elsewhere = new Note();
        elsewhere.setUser(ParseUser.getCurrentUser());
        // The note is saved straight to the server, so this device has no local copy of it.
        elsewhere.save();
        Robolectric.buildActivity(NoteDetailActivity.class, new Intent().putExtra("noteId", elsewhere.getObjectId()))
                .setup().pause().stop().destroy();
        // A save that must not happen sends no signal, so the test waits a fixed two seconds
        // before checking.
        Thread.sleep(2000);
        // Opening and closing the empty detail screen must not have deleted the note.
        assertEquals(1, serverNotes().size());
    }

    private static ActivityController<NoteDetailActivity> detail(NoteListActivity list) {
        // The detail screen is built from the intent the list started, so it gets the same extras,
        // such as a note id.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NoteDetailActivity.class, intent).setup();
    }

    private static void type(ActivityController<NoteDetailActivity> screen, int id, String text) {
        ((EditText) screen.get().findViewById(id)).setText(text);
    }

    /**
     * Waits until the list shows its one row and that row's note can be fetched from the local
     * datastore by its objectId, as the detail screen fetches it. It comes before the server is
     * asked: a server result decoded while the saved note has no objectId yet takes that objectId
     * first, and the local datastore then never files the saved note under it.
     */
    private static void waitForLocalRow(NoteListActivity list, ListView rows) {
        waitFor(() -> {
            // An objectId is read only when exactly one row shows. While it is null, the note is
            // not saved yet, so the wait goes on.
            String id = rows.getAdapter().getCount() == 1 ? list.noteFragment.notes.get(0).getObjectId() : null;
            if (id == null) {
                return false;
            }
            try {
                // fetchFromLocalDatastore throws until the note is filed under that id, so an
                // exception means keep waiting.
                Note.createWithoutData(Note.class, id).fetchFromLocalDatastore();
                return true;
            } catch (ParseException e) {
                return false;
            }
        });
    }

    private static List<Note> waitForServerNote(int count) {
        waitFor(() -> serverNotes().size() == count);
        // The server is queried again after the wait to return the notes that matched the count.
        return serverNotes();
    }

    private static List<Note> serverNotes() {
        try {
            return ParseQuery.getQuery(Note.class).whereEqualTo("user", ParseUser.getCurrentUser()).find();
        } catch (ParseException e) {
            // ParseException is checked, so it becomes an AssertionError; it can then leave the
            // lambdas given to waitFor.
            throw new AssertionError(e);
        }
    }
}
