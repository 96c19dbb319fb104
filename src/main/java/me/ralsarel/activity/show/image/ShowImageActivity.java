/*
 * Full-screen viewer for a set of image files and a key passed in the intent. onCreate builds the
 * file list, an ImageSource with the key, an ImageLoader and the pager adapter, then wires the
 * control buttons and fetches albums. The buttons act, through ImageDialogs, on the single file at
 * the pager's current page. Editing opens a preview activity whose result is written back into the
 * same file, and group sharing continues in onActivityResult.
 */
package me.ralsarel.activity.show.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.preview.EncryptedImagePreviewActivity;
import me.ralsarel.model.Album;
import me.ralsarel.util.ScreenUtil;
import me.ixvalix.moreimages.ImageLoader;
import me.ixvalix.moreimages.provider.ImageProvider;

public class ShowImageActivity extends BaseActivity {
    private ImagePagerAdapter adapter;
    private ViewPager pager;
    private ImageProvider imageProvider;
    private ImageLoader imageManager;
    private Album album;
    protected View controls;
    private byte[] encryptionKey;
    ArrayList<Album> albumList = new ArrayList<Album>();

    protected List<File> loadFiles() {
        // The "paths" extra must be present; each call builds a new list from it, in the extra's
        // order.
        String[] filenames = getIntent().getStringArrayExtra("paths");
        ArrayList<File> results = new ArrayList<File>();

        for (String path : filenames) {
            results.add(new File(path));
        }

        return results;
    }

    protected ImageProvider createImageProvider() {
        List<File> files = loadFiles();
        // The decode size is square, with both sides set to the screen's longest side.
        int size = ScreenUtil.getLongestSide();

        encryptionKey = getIntent().getByteArrayExtra("encKey");
        return new ImageSource(size, size, files, encryptionKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The overlay feature must be requested before setContentView, because Android rejects
        // window features once content has been added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);

        applyStatusBarColor();

        setContentView(R.layout.activity_show_image);

        String albumId = getIntent().getStringExtra("albumId");
        if (albumId != null) {
            // Only the id is set on this album. With no albumId, album stays null and the picker
            // offers no My photos row.
            album = Album.createWithoutData(Album.class, albumId);
        }

        pager = (ViewPager) findViewById(R.id.pager);

        setupPager();
    }

    /**
     * imageManager exists only once setupPager has run from onCreate.
     */
    @Override
    protected void onDestroy() {
        imageManager.shutdown();
        super.onDestroy();
    }

    private void setupPager() {
        // This list and the provider's list are built separately from the same extra, so a
        // position in the pager and in ImageSource refers to the same file.
        List<File> files = loadFiles();
        imageProvider = createImageProvider();
        imageManager = new ImageLoader(imageProvider);
        adapter = new ImagePagerAdapter(this, files, imageManager);

        pager.setAdapter(adapter);

        String filename = getIntent().getStringExtra("selectedFile");
        // The selectedFile extra must be present. File.equals compares paths, and if nothing
        // matches, the pager stays on its first page.
        int index = files.indexOf(new File(filename));

        if (index != -1) {
            pager.setCurrentItem(index, false);
        }

        controls = findViewById(R.id.controls);
        findViewById(R.id.delete).setOnClickListener(new ExportClickListener(this));
        findViewById(R.id.shareToGroup).setOnClickListener(new ShareToGroupClickListener(this));
        findViewById(R.id.changeAlbum).setOnClickListener(new ChangeAlbumClickListener(this));
        findViewById(R.id.moveToAlbum).setOnClickListener(new DeleteClickListener(this));

        Album.fetchAlbums(true, new AlbumLoadListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Edit is offered only where the vault's own buttons show (not for a chat's images).
        if (controls.getVisibility() == View.VISIBLE) {
            getMenuInflater().inflate(R.menu.menu_show_image, menu);
            menu.findItem(R.id.menu_edit_image).setOnMenuItemClickListener(new EditImageMenuListener(this));
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10122 leads to sendToGroup only on RESULT_OK; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10122:
                    sendToGroup();
                    break;

                case 10124:
                    new RenewEditedFileTask(this, getShownFiles().get(0), encryptionKey).execute();
                    break;
            }
        }
    }

    /**
     * The edited page is read again: the loader forgets its bitmaps, the pages are rebuilt.
     */
    final void reloadPages() {
        // The current index is read first so the same page can be shown again, without animation,
        // once the adapter is reattached.
        int shown = pager.getCurrentItem();
        // Clearing the cache makes the loader decode the edited file again instead of reusing its
        // old bitmap.
        imageManager.clearCache();
        pager.setAdapter(adapter);
        pager.setCurrentItem(shown, false);
    }

    final void exportShownFile() {
        ImageDialogs.confirmExport(this, getShownFiles(), null);
    }

    final ArrayList<File> getShownFiles() {
        ArrayList<File> selectedFiles = new ArrayList<File>();
        List<File> files = loadFiles();
        // Only the current page's file is returned, as a one-element list; for example, page 2 of
        // [a, b, c] gives [c].
        selectedFiles.add(files.get(pager.getCurrentItem()));
        return selectedFiles;
    }

    final void shareToGroup() {
        openFriends();
    }

    private void sendToGroup() {
        createGroupFromPickedFriends(new SendToGroupCallback(this));
    }

    final void changeAlbum() {
        // After a move, RefreshRunnable posts FilesMovedEvent and the screen stays open.
        ImageDialogs.showAlbumPicker(this, album, getShownFiles(),
                new RefreshRunnable(this));
    }

    final void deleteShownFile() {
        // A finished delete closes the screen through FinishListener.
        ImageDialogs.confirmDelete(this, getShownFiles(), new FinishListener(this));
    }

    /**
     * The filter preview renders into the shown file itself, with the key it is encrypted with.
     */
    final void editImage() {
        String shown = getShownFiles().get(0).getAbsolutePath();
        Intent intent = new Intent(this, EncryptedImagePreviewActivity.class);
        intent.putExtra("filePath", shown);
        intent.putExtra("resultFilePath", shown);
        intent.putExtra("encKey", encryptionKey);
        // The result comes back in onActivityResult under code 10124.
        startActivityForResult(intent, 10124);
    }
}
