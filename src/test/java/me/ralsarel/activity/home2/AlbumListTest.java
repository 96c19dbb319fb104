/*
 * Drives HomeActivity's album list for a new account. It waits for the default first album, then
 * creates an album through the action bar's input dialog and renames it through the row's swipe
 * menu. It opens the album, deletes it, and checks the server count drops to zero. It also pins an
 * unsaved album locally, reloads, and checks the list shows it. Last, it detaches and reattaches
 * the fragment to check the adapter lists each album only once. The helpers read only the rows the
 * ListView currently shows, so every check on them goes through waitFor until the asynchronous
 * loads settle.
 */
package me.ralsarel.activity.home2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import me.ralsarel.R;
import me.ralsarel.activity.auth.AuthScreensTest;
import me.ralsarel.activity.files.ThumbnailActivity;
import me.ralsarel.activity.home.HomeActivity;

/**
 * Home's album list: a new album from the action bar, rename from its row's swipe menu, open it,
 * then delete it from the swipe menu; each change kept on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumListTest {

    @Test
    public void createsRenamesAndDeletesAnAlbum() throws Exception {
        AuthScreensTest.newAccount();
        // The password extra goes with the account made just before, which is the current user.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("password", AuthScreensTest.PASSWORD)).setup();
        HomeActivity home = screen.get();
        // The fragment is found by type among the attached fragments, because the test needs its
        // listView, items and wrapperAdapter fields.
        HomeFragment albums = (HomeFragment) home.getFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).findFirst().get();
        AuthScreensTest.waitFor(() -> titles(albums).contains("Cards & ID")); // a new user's first album

        // This menu item opens the new-album input dialog.
        shadowOf(home).clickMenuItem(R.id.contact_menu_item);
        answer("trips");
        // "trips" is typed and "Trips" is expected, so the list shows the name capitalized.
        AuthScreensTest.waitFor(() -> titles(albums).contains("Trips"));
        // The model object is kept, so its objectId and dirty flag can be checked after the
        // rename.
        me.ralsarel.model.Album album = (me.ralsarel.model.Album) albums.items.stream()
                .filter(item -> "Trips".equals(item.getTitle())).findFirst().get();

        // In the swipe menu, child 0 is rename and child 1 is delete.
        swipeMenu(albums, "Trips").getChildAt(0).performClick();
        answer("travels");
        // Also waiting for an objectId and a clean object makes sure the rename reached the server
        // before the album is opened by its id.
        AuthScreensTest.waitFor(() -> titles(albums).contains("Travels") && album.getObjectId() != null && !album.isDirty());
        albums.listView.performItemClick(null, titles(albums).indexOf("Travels"), 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ThumbnailActivity.class.getName(), open.getComponent().getClassName());
        // ThumbnailActivity gets the album as its objectId in "albumObjectId".
        assertEquals(album.getObjectId(), open.getStringExtra("albumObjectId"));

        swipeMenu(albums, "Travels").getChildAt(1).performClick();
        // Deleting asks for confirmation, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AuthScreensTest.waitFor(() -> !titles(albums).contains("Travels"));
        ParseQuery<me.ralsarel.model.Album> onServer = ParseQuery.getQuery(me.ralsarel.model.Album.class)
                .whereEqualTo("objectId", album.getObjectId());
        // The row leaving the list does not prove the server delete, so a count query for that
        // objectId is polled until it returns zero.
        AuthScreensTest.waitFor(() -> countOf(onServer) == 0);

        // an album made offline, read back unsaved from the pin after a restart: no date at all
        me.ralsarel.model.Album offline = new me.ralsarel.model.Album();
        offline.setName("Offline");
        offline.setColor("f2db7c");
        offline.setUser(ParseUser.getCurrentUser());
        // The album is pinned under the user's objectId plus "_ALBUM" and never saved, so it has
        // no objectId and no server dates; the reload must still list it.
        offline.pin(ParseUser.getCurrentUser().getObjectId() + "_ALBUM");
        albums.loadItems(true, null);
        AuthScreensTest.waitFor(() -> albums.items.contains(offline));

        // the list's view made again shows each album once
        home.getFragmentManager().beginTransaction().detach(albums).commitNow();
        home.getFragmentManager().beginTransaction().attach(albums).commitNow();
        assertEquals(albums.items.size(), albums.wrapperAdapter.getCount());
        // The controller is driven through to destroy, so the activity's teardown also runs in
        // this test.
        screen.pause().stop().destroy();
    }

    static void answer(String text) {
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText(text);
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The titles of the rows the list shows. */
    static List<String> titles(HomeFragment albums) {
        List<String> titles = new ArrayList<>();
        // Only child views are read, so these are the visible rows, and an index here counts from
        // the first visible position.
        for (int i = 0; i < albums.listView.getChildCount(); i++) {
            titles.add(((TextView) albums.listView.getChildAt(i).findViewById(R.id.home_item_title)).getText().toString());
        }
        return titles;
    }

    /** Opens the swipe menu of the row showing this title: its rename and delete buttons. */
    static ViewGroup swipeMenu(HomeFragment albums, String title) {
        // Adding getFirstVisiblePosition turns the visible-row index from titles into the adapter
        // position that openMenu takes.
        return albums.listView.openMenu(albums.listView.getFirstVisiblePosition() + titles(albums).indexOf(title));
    }

    static int countOf(ParseQuery<?> query) {
        try {
            return query.count();
        } catch (com.parse.ParseException e) {
            // ParseException is checked, so it is wrapped in an AssertionError; it can then leave
            // the lambdas given to waitFor and fail the test.
            throw new AssertionError(e);
        }
    }
}
