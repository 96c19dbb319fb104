/*
 * Shows the current album's files in a pull-to-refresh grid and tracks a position-keyed selection.
 * Files come from FileMeta, sorted by modified time, into one list that the adapter and
 * FileImageSource share. The adapter is built only when an encryption key exists. Taps open images
 * or videos, or toggle selection in selection mode, and a long press starts that mode. EventBus
 * events and pull-to-refresh reload the list in place.
 */
package me.ralsarel.activity.files;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.show.image.ShowImageActivity;
import me.ralsarel.activity.show.video.ShowVideoActivity;
import me.ralsarel.cloud.Album;
import me.ralsarel.event.ErrorHolder;
import me.ralsarel.event.FilesChangedEvent;
import me.ralsarel.model.AccountManager;
import me.ralsarel.model.FileMeta;
import me.ralsarel.util.FileUtil;
import me.ralsarel.util.ViewInflater;
import me.ixvalix.moreimages.ImageLoader;

public class ThumbnailGridFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private Album album;
    private GridView grid;
    private BaseActivity activity;
    private FileImageSource imageSource;
    /**
     * Package-visible so RefreshCallback can clear its cache; null until setupAdapter succeeds and
     * again after onDestroyView.
     */
    ImageLoader imageLoader;

    /**
     * Refilled in place by loadFiles rather than replaced, so the adapter and image source that
     * hold it see each reload.
     */
    protected List<File> files = new ArrayList<>();

    /**
     * Maps grid position to file; the adapter holds this same map to draw check marks, and
     * ThumbnailActivity clears it when selection ends.
     */
    protected HashMap<Integer, File> selected = new HashMap<>();
    protected boolean selectionMode = false;
    /**
     * Only the long press checks this, and it has no effect once selection mode is on.
     */
    protected boolean selectable = true;
    ThumbnailGridAdapter gridAdapter;

    public HashMap<Integer, File> getSelected() {
        return selected;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (gridAdapter != null) {
            gridAdapter.setSelectionMode(selectionMode);
        }
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    protected File getThumbnailDir() {
        return FileUtil.userDir("THUMBNAILS");
    }

    /**
     * Synchronized like setupAdapter, so a reload and an adapter build don't interleave on the
     * shared list.
     */
    protected synchronized List<File> loadFiles() {
        files.clear();
        files.addAll(FileMeta.listFiles(null, album));
        Collections.sort(files, FileMeta.modifiedComparator());
        return files;
    }

    protected byte[] getEncKey() {
        // A null key leaves the fragment with no adapter and no image loader.
        return AccountManager.getSymmetricKey(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thumbnails, container, false);
        grid = (GridView) view.findViewById(R.id.grid);
        grid.setOnItemClickListener(new ItemClickListener(this));
        grid.setOnItemLongClickListener(new ItemLongClickListener(this));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);

        activity = (BaseActivity) getActivity();
        // Only ThumbnailActivity hosts get the empty-state header; GridView shows it while the
        // adapter is missing or empty.
        if (activity instanceof ThumbnailActivity) {
            View header;
            // Both branches inflate the same layout; the VIDEO album only swaps its text.
            if (album != null && "VIDEO".equals(album.getId())) {
                header = ViewInflater.inflateInto(getActivity(), refreshLayout, R.layout.header_thumbnails);
                TextView textHolder = (TextView) header.findViewById(R.id.textHolder);
                textHolder.setText(R.string.no_videos_taken);
            } else {
                header = ViewInflater.inflateInto(getActivity(), refreshLayout, R.layout.header_thumbnails);
            }
            grid.setEmptyView(header);
        }

        // The list is loaded before the adapter is built, so the first layout already has its
        // items.
        loadFiles();
        setupAdapter();
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshListener(this);
        return view;
    }

    final synchronized void setupAdapter() {
        byte[] encKey = getEncKey();
        if (encKey != null) {
            // Built once per view; onDestroyView resets it, so the next onCreateView builds
            // afresh. Without an attached activity there is no context for the adapter.
            if (gridAdapter == null && getActivity() != null) {
                imageSource = new FileImageSource(encKey, files, getThumbnailDir());
                imageLoader = new ImageLoader(imageSource);
                gridAdapter = new ThumbnailGridAdapter(getActivity(), files, imageLoader, selected);
                gridAdapter.setSelectionMode(selectionMode);
            }
            // The grid is rebound on every call, even when the adapter already existed.
            if (grid != null) {
                grid.setAdapter(gridAdapter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onCreateView.
        EventBus.getDefault().unregister(this);
        if (imageLoader != null) {
            imageLoader.shutdown();
            imageLoader = null;
        }
        imageSource = null;
        gridAdapter = null;
        super.onDestroyView();
        System.gc();
    }

    public void refreshFiles() {
        loadFiles();
        if (gridAdapter == null) {
            setupAdapter();
        }
        if (grid != null && gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
            // Scrolls to the last item, which is the end of the FileMeta.modifiedComparator order.
            grid.smoothScrollToPosition(gridAdapter.getCount() - 1);
        }
    }

    void onItemClicked(int position) {
        if (selectionMode) {
            toggleSelection(position);
        } else {
            openItem(position);
        }
    }

    boolean onItemLongClicked(int position) {
        if (!selectionMode && selectable) {
            // The adapter switches here too, so hosts other than ThumbnailActivity show the checks.
            setSelectionMode(true);
            showSelectionActions();
            toggleSelection(position);
        }
        return true;
    }

    private void openItem(int position) {
        // The viewer gets the paths of the image files only, in grid order, plus the tapped file;
        // videos are left out of that list.
        File file = files.get(position);
        ArrayList<File> images = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File child = files.get(i);
            if (FileUtil.isImage(child)) {
                images.add(child);
            }
        }
        String[] paths = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            paths[i] = images.get(i).getAbsolutePath();
        }
        if (FileUtil.isImage(file)) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putExtra("selectedFile", file.getAbsolutePath());
            intent.putExtra("paths", paths);
            intent.putExtra("encKey", getEncKey());
            // Other album types send no albumId.
            if (album instanceof me.ralsarel.model.Album) {
                me.ralsarel.model.Album fileAlbum = (me.ralsarel.model.Album) album;
                intent.putExtra("albumId", fileAlbum.getObjectId());
            }
            startActivity(intent);
        } else if (FileUtil.isVideo(file)) {
            openVideo(file);
        }
    }

    private void toggleSelection(int position) {
        if (selected.containsKey(position)) {
            selected.remove(position);
        } else {
            selected.put(position, files.get(position));
        }
        // For example, three selected entries show as 3 followed by the selected string.
        String message = selected.size() + " " + getString(R.string.selected);
        activity.setTitle(message);
        // Redraws so the check icons match the map.
        gridAdapter.notifyDataSetChanged();

    }

    protected void showSelectionActions() {
        // Other hosts keep their toolbars; only the adapter's check marks change.
        if (activity instanceof ThumbnailActivity) {
            ThumbnailActivity thumbnailActivity = (ThumbnailActivity) activity;
            thumbnailActivity.enterSelectionMode();
        }
    }


    private void openVideo(File file) {
        Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
        intent.putExtra("filePath", file.getAbsolutePath());
        intent.putExtra("encKey", getEncKey());
        startActivity(intent);
    }

    /**
     * Package-visible so RefreshCallback can stop the spinner.
     */
    SwipeRefreshLayout refreshLayout;

    @Override
    public void onRefresh() {
        // The list reloads when RefreshCallback receives a result.
        FileMeta.fetchAsync(new RefreshCallback(this));
    }

    /**
     * Without a key there is no gridAdapter yet; the handlers then only reload the list.
     */
    public void onEventMainThread(final FilesChangedEvent event) {
        activity.hideLoading();
        loadFiles();
        if (gridAdapter != null) gridAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(final ErrorHolder event) {
        // The error is shown, then the list is reloaded anyway.
        Exception error = event.getError();
        activity.showException(error);
        loadFiles();
        if (gridAdapter != null) gridAdapter.notifyDataSetChanged();
    }
}
