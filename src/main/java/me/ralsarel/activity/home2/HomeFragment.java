/*
 * Shows the home screen's album list and drives its loading. loadItems fetches albums, and
 * LoadCallback rebuilds items from the fixed album types plus the fetched ones. updateCounts then
 * fills counts, and CountCallback redraws the list and runs the caller's onDone step. items and
 * counts are shared by reference with ItemAdapter and the callbacks. Rows open albums on tap, and
 * a left swipe shows rename and delete buttons whose actions reload the list.
 */
package me.ralsarel.activity.home2;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.commonsware.cwac.merge.MergeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.files.ThumbnailActivity;
import me.ralsarel.activity.note.NoteListActivity;
import me.ralsarel.model.FileMeta;
import me.ralsarel.model.Note;
import me.ralsarel.event.UserUpdatedEvent;
import me.ralsarel.cloud.Album;
import me.ralsarel.util.InputDialog;
import me.ralsarel.util.Logger;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    BaseActivity activity;

    SwipeRefreshLayout refreshLayout;
    SwipeMenuListView listView;
    private ItemAdapter adapter;
    MergeAdapter wrapperAdapter = new MergeAdapter();
    /**
     * Row order of the list; LoadCallback changes it in place and never replaces it, since
     * ItemAdapter keeps this same list.
     */
    ArrayList<Album> items = new ArrayList<Album>();
    /**
     * Per-album row counts keyed by Album; a missing or zero entry makes ItemAdapter show the
     * empty-album text.
     */
    Map<Album, Integer> counts = new HashMap<Album, Integer>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();

        View layoutView = inflater.inflate(R.layout.fragment_home_2, container, false);

        initViews(layoutView);
        // Paired with the unregister in onDestroyView, so UserUpdatedEvent is delivered only while
        // the fragment has a view.
        EventBus.getDefault().register(this);

        return layoutView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initViews(View layoutView) {
        // init ListView
        listView = (SwipeMenuListView) layoutView.findViewById(R.id.lv_home);
        listView.setOnItemClickListener(new ItemClickListener(this));

        adapter = new ItemAdapter(activity, items, counts);
        // A view made again gets a new merge adapter, so the rows are not added twice.
        wrapperAdapter = new MergeAdapter();
        wrapperAdapter.addAdapter(adapter);
        listView.setAdapter(wrapperAdapter);

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = createMenuCreator();
        // set creator
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(createMenuItemClickListener());

        // Menus open with a left swipe; SwipeMenuBuilder decides from the row view type which rows
        // get buttons.
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        refreshLayout = (SwipeRefreshLayout) layoutView.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);

    }

    /**
     * A cloud album without an object id opens nothing.
     */
    void openItem(int position) {
        Album album = items.get(position);
        if ("NOTE".equals(album.getId())) {
            Intent intent = new Intent(activity, NoteListActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ThumbnailActivity.class);
            intent.putExtra("albumType", album.getId());
            if (album instanceof me.ralsarel.model.Album) {
                me.ralsarel.model.Album cloudAlbum = (me.ralsarel.model.Album) album;
                if (cloudAlbum.getObjectId() == null) {
                    return;
                }
                intent.putExtra("albumObjectId", cloudAlbum.getObjectId());
            }
            activity.startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh skips the cache, so LoadCallback will not retry on an empty result;
        // LoadCallback also stops the spinner.
        loadItems(false, null);
    }

    public void refresh() {
        // Loads from cache and, once counts arrive, scrolls to the last row through
        // ScrollAfterLoad.
        loadItems(true, new ScrollAfterLoad(this));
    }

    final void scrollToBottom() {
        // Posted to the list's message queue rather than run now, so the selection is made on a
        // later UI-thread pass.
        listView.post(new ScrollToLastItem(this));
    }

    final void loadItems(boolean useCache, Runnable onDone) {
        // useCache is passed twice: to the fetch, and to LoadCallback, where it decides whether an
        // empty result is retried.
        me.ralsarel.model.Album.fetchAlbums(useCache, new LoadCallback(this, useCache, onDone));
    }

    void updateCounts(Runnable onDone) {
        // File counts are looked up by a direct call for every row; CountCallback then writes the
        // note album's entry from the note count.
        for (Album album : items) {
            int size = FileMeta.listFiles(null, album).size();
            counts.put(album, size);
        }

        // Notes come from cache; the list is redrawn and onDone runs only when CountCallback gets
        // a result.
        Note.fetchNotes(true, new CountCallback(this, onDone));
    }

    // This method will be called when a UserUpdatedEvent is posted
    public void onEventMainThread(UserUpdatedEvent event) {
        Logger.log("UserUpdatedEvent");

        loadItems(true, null);
    }

    private SwipeMenuCreator createMenuCreator() {
        return new SwipeMenuBuilder(this);
    }

    private SwipeMenuListView.OnMenuItemClickListener createMenuItemClickListener() {
        return new SwipeMenuItemClickHandler(this);
    }

    void confirmDelete(me.ralsarel.model.Album album) {
        String title = activity.getResources().getString(R.string.delete_album_confirm, album.getTitle());
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(R.string.delete_album_confirm_detail)
                .setPositiveButton(R.string.delete, new ConfirmDeleteListener(this, album))
                .setNegativeButton(R.string.cancel, new DismissClickListener(this))
                .show();
    }

    /**
     * Opens an input dialog whose text result is handled by RenameAlbumCallback.
     */
    final void renameAlbum(final me.ralsarel.model.Album album) {
        InputDialog.showInput(activity, R.string.action_delete, InputType.TYPE_CLASS_TEXT, new RenameAlbumCallback(this, album));
    }

    public void openThumbnailsFromIntent(final Intent data) {
        Intent intent = new Intent(activity, ThumbnailActivity.class);
        // Opens the main album with extras copied from data; since putExtras runs last, any key in
        // data overrides the values set above.
        intent.putExtra("albumType", "MAIN");
        intent.putExtra("extraImageAvailable", true);
        intent.putExtras(data);

        activity.startActivity(intent);
    }

    public void openCameraCapture(final File file) {
        Intent intent = new Intent(activity, ThumbnailActivity.class);
        intent.putExtra("albumType", "MAIN");
        intent.putExtra("extraCameraFileAvailable", true);
        intent.putExtra("extraCameraFile", file);
        activity.startActivity(intent);
    }
}
