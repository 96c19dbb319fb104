/*
 * Hosts an album's thumbnail grid and drives its selection mode, imports, captures and a header
 * that asks about deleting imported originals from the gallery. onCreate resolves the album from
 * the intent, adds ThumbnailGridFragment for it, then handles any image or camera file passed at
 * launch. Selection actions read the fragment's selected map. After a capture, a move or an
 * EventBus event, reloadAfterChange refreshes the grid and leaves selection mode.
 */
package me.ralsarel.activity.files;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.io.File;

import de.greenrobot.event.EventBus;
import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.show.image.ImageDialogs;
import me.ralsarel.cloud.Album;
import me.ralsarel.cloud.AlbumType;
import me.ralsarel.app.App;
import me.ralsarel.event.FilesMovedEvent;
import me.ralsarel.event.FileProcessedEvent;

public class ThumbnailActivity extends BaseActivity {

    /**
     * enterSelectionMode and exitSelectionMode swap these two toolbars' visibility.
     */
    private View normalBar;
    private View selectionBar;

    private MenuItem shareItem;
    /**
     * Created in onCreate; the selection methods below all act on it.
     */
    ThumbnailGridFragment thumbnailFragment;

    private HeaderViews headerViews;

    /**
     * Set once by resolveAlbum; the title, the fragment and captureForAlbum all read it.
     */
    private Album album;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumbnails);

        // Views
        normalBar = findViewById(R.id.toolbar);
        selectionBar = findViewById(R.id.toolbarSelection);
        // Each listener keeps this activity and calls back into it; iconSelect goes to
        // enterSelectionMode and iconViewAll to deleteSelected.
        findViewById(R.id.iconBackSelection).setOnClickListener(new ImportClickListener(this));
        findViewById(R.id.textSelectAll).setOnClickListener(new CameraClickListener(this));
        findViewById(R.id.iconSelect).setOnClickListener(new SelectClickListener(this));
        findViewById(R.id.iconPreview).setOnClickListener(new ExportClickListener(this));
        findViewById(R.id.iconDelete).setOnClickListener(new SendClickListener(this));
        findViewById(R.id.iconShare).setOnClickListener(new MoveClickListener(this));
        findViewById(R.id.iconViewAll).setOnClickListener(new DeleteClickListener(this));
        headerViews = new HeaderViews(findViewById(R.id.vHeader));

        // The album must exist before the title is set and before the fragment receives it.
        resolveAlbum();
        setTitle(album.getTitle());

        // The fragment is created before the launch extras are handled, because a camera file's
        // commit ends in reloadAfterChange, which uses it.
        thumbnailFragment = new ThumbnailGridFragment();
        thumbnailFragment.setAlbum(album);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.thumbs_container, thumbnailFragment);
        transaction.commit();

        handleExtraImage();
        handleCameraFile();
        // FileProcessedEvent and FilesMovedEvent both reload the grid.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_thumbnails, menu);
        // shareItem is assigned only here. Until then it is null, and selection mode leaves it be
        // (a capture's reload can come first).
        shareItem = menu.findItem(R.id.share_menu_item);
        // Tapping this item leaves selection mode.
        shareItem.setOnMenuItemClickListener(new ExitSelectionMenuListener(this));
        return true;
    }

    /**
     * Returns null when the album is not a me.ralsarel.model.Album. Callers pass that null on as "no cloud
     * album".
     */
    private me.ralsarel.model.Album getFileAlbum() {
        return album instanceof me.ralsarel.model.Album ? (me.ralsarel.model.Album) album : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and unknown request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10120:
                    processSelectedFiles(data, getFileAlbum());
                    break;

                case 10121:
                    commitCapturedFile();
                    break;

                case 10122:
                    sendSelectedToGroup();
                    break;

            }
        }
    }

    @Override
    public void processFiles(String[] paths, me.ralsarel.model.Album album, boolean deleteOriginal) {
        // Over the file limit nothing is imported, so the originals are not offered for deletion.
        if (!checkFileLimit(paths.length)) {
            return;
        }
        super.processFiles(paths, album, deleteOriginal);
        // ShowDeleteHeaderRunnable gets the same paths and runs one second later on the main
        // handler.
        App.getMainHandler().postDelayed(new ShowDeleteHeaderRunnable(this, paths), 1000);
    }

    private void commitCapturedFile() {
        // ReloadRunnable carries reloadAfterChange to commitTempFile.
        commitTempFile(getFileAlbum(), new ReloadRunnable(this));
    }

    void showDeleteHeader(String[] paths) {
        // The header shows in both branches; they differ in text and in whether it hides itself.
        headerViews.root.setVisibility(View.VISIBLE);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Only the key's presence is checked, so a stored false from the keep button also takes
        // this branch.
        if (prefs.contains("DELETE_FROM_GALLERY")) {
            headerViews.subtitleView.setText(R.string.deleted_from_gallery);
            headerViews.progressContainer.setVisibility(View.GONE);
            // No buttons are wired here; the header hides itself after 2.5 seconds.
            App.getMainHandler().postDelayed(new HideDeleteHeaderRunnable(this), 2500);
        } else {
            headerViews.subtitleView.setText(R.string.delete_from_gallery_instruction);
            // The buttons get this call's paths; a later call replaces both listeners.
            headerViews.deleteButton.setOnClickListener(new DeleteConfirmListener(this, paths));
            headerViews.keepButton.setOnClickListener(new KeepFilesListener(this));
        }
    }

    /**
     * Hides the header shown by showDeleteHeader.
     */
    final void hideDeleteHeader() {
        headerViews.root.setVisibility(View.GONE);
    }

    /**
     * Resolves album from the launch intent. MAIN, VIDEO and NOTE map to fixed albums. Any other
     * value, or no "albumType" at all, builds a me.ralsarel.model.Album from "albumObjectId".
     */
    private void resolveAlbum() {
        Intent intent = getIntent();
        String albumType = intent.getStringExtra("albumType");
        if ("MAIN".equals(albumType)) {
            album = AlbumType.getMainAlbum();
        } else if ("VIDEO".equals(albumType)) {
            album = AlbumType.getVideoAlbum();
        } else if ("NOTE".equals(albumType)) {
            album = AlbumType.getNoteAlbum();
        } else {
            String albumObjectId = intent.getStringExtra("albumObjectId");
            album = me.ralsarel.model.Album.createWithoutData(me.ralsarel.model.Album.class, albumObjectId);
        }
    }

    final void importFromGallery() {
        openGallery();
    }

    final void captureForAlbum() {
        // The VIDEO album goes straight to capturePhoto. Every other album, including a null one,
        // shows the capture choice dialog.
        if (album != null && "VIDEO".equals(album.getId())) {
            capturePhoto(true, false);
        } else {
            showCaptureChoiceDialog();
        }
    }

    private void handleExtraImage() {
        Intent intent = getIntent();
        String albumType = intent.getStringExtra("albumType");
        boolean extraImageAvailable = intent.getBooleanExtra("extraImageAvailable", false);
        // Only the MAIN album takes a launch image; it is processed with the launch intent itself
        // and a null album.
        if ("MAIN".equals(albumType) && extraImageAvailable) {
            processSelectedFiles(intent, null);
        }
    }

    private void handleCameraFile() {
        Intent intent = getIntent();
        String albumType = intent.getStringExtra("albumType");
        boolean extraCameraFileAvailable = intent.getBooleanExtra("extraCameraFileAvailable", false);
        if ("MAIN".equals(albumType) && extraCameraFileAvailable) {
            // The camera file travels as a serializable extra and is committed by commitCapturedFile
            // right away.
            tempFile = (File) getIntent().getExtras().get("extraCameraFile");
            commitCapturedFile();
        }
    }

    /**
     * The fragment forwards the mode to its adapter, so check marks appear on the next redraw.
     */
    public void enterSelectionMode() {
        selectionBar.setVisibility(View.VISIBLE);
        normalBar.setVisibility(View.GONE);
        thumbnailFragment.setSelectionMode(true);
        if (shareItem != null) shareItem.setVisible(true);
    }

    final void exitSelectionMode() {
        selectionBar.setVisibility(View.GONE);
        normalBar.setVisibility(View.VISIBLE);
        thumbnailFragment.setSelectionMode(false);
        // The adapter holds this same map, so the cleared checks vanish on the next redraw.
        thumbnailFragment.getSelected().clear();
        // Restores the album title that toggleSelection replaced with the selected count.
        setTitle(album.getTitle());
        if (shareItem != null) shareItem.setVisible(false);
    }

    final void reloadAfterChange() {
        // refreshFiles also scrolls the grid to its last item.
        thumbnailFragment.refreshFiles();
        exitSelectionMode();
    }

    final void exportSelected() {
        // values() is a live view of the selected map, not a copy, so later changes to the map
        // show through.
        ImageDialogs.confirmExport(this, thumbnailFragment.getSelected().values(), new ReloadAfterExportRunnable(this));
    }

    final void sendSelected() {
        openFriends();
    }

    private void sendSelectedToGroup() {
        // SendToGroupCallback turns the current selection into paths when the group arrives.
        createGroupFromPickedFriends(new SendToGroupCallback(this));
    }

    final void moveSelected() {
        // Same cast as getFileAlbum: albums that are not a model Album pass null.
        ImageDialogs.showAlbumPicker(this, album instanceof me.ralsarel.model.Album ? (me.ralsarel.model.Album) album : null,
                                     thumbnailFragment.getSelected().values(),
                                     new ReloadAfterMoveRunnable(this));
    }

    final void deleteSelected() {
        ImageDialogs.confirmDelete(this, thumbnailFragment.getSelected().values(), new HideLoadingCallback(this));
    }

    /**
     * EventBus calls these on the main thread, so the views can be updated directly.
     */
    public void onEventMainThread(final FileProcessedEvent event) {
        reloadAfterChange();
    }

    public void onEventMainThread(final FilesMovedEvent event) {
        reloadAfterChange();
    }
}
