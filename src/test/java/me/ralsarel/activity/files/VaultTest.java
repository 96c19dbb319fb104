package me.ralsarel.activity.files;

import static me.ralsarel.ContentTestSupport.account;
import static me.ralsarel.ContentTestSupport.gles2;
import static me.ralsarel.ContentTestSupport.inS3;
import static me.ralsarel.ContentTestSupport.open;
import static me.ralsarel.ContentTestSupport.photo;
import static me.ralsarel.activity.auth.AuthScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.amazonaws.util.IOUtils;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import de.greenrobot.event.EventBus;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import me.ralsarel.R;
import me.ralsarel.ContentTestSupport;
import me.ralsarel.activity.preview.EncryptedImagePreviewActivity;
import me.ralsarel.activity.preview.FilterType;
import me.ralsarel.activity.show.image.ShowImageActivity;
import me.ralsarel.config.ConfigHolder;
import me.ralsarel.crypto.Encryption;
import me.ralsarel.event.FilesChangedEvent;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.model.AccountManager;
import me.ralsarel.model.Album;
import me.ralsarel.model.FileMeta;
import me.ralsarel.s3.S3Storage;

/**
 * The vault against the stand-in servers: photos imported from the phone's gallery are encrypted,
 * uploaded and listed with thumbnails; one opens in the viewer, is edited with a filter, moves to
 * another album and is deleted (file, S3 objects and record).
 */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    @Rule
    public final TestRule screens = ContentTestSupport.screens();

    @Test
    public void importsViewsMovesAndDeletesPhotos() throws Exception {
        account();
        // A second album gives the change-album step below a target.
        Album.createAlbum("trips");
        String[] photos = {photo("beach.jpg"), photo("hill.jpg")};

        ThumbnailActivity vault = open(ThumbnailActivity.class, new Intent().putExtra("albumType", "MAIN"));
        vault.findViewById(R.id.iconBackSelection).performClick();
        Intent gallery = shadowOf(vault).getNextStartedActivity();
        // The back-selection icon starts the gallery; answering it with RESULT_OK and the two
        // paths in SELECTED_FILES starts the import.
        shadowOf(vault).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("SELECTED_FILES", photos));

        // Two FileMeta records for the current user mean both uploads have reached the server.
        waitFor(() -> serverFiles().size() == 2);
        GridView grid = (GridView) vault.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        List<File> files = vault.thumbnailFragment.files;
        // Both thumbnails must be cached under their file names before one is opened.
        waitFor(() -> vault.thumbnailFragment.imageLoader.getCachedBitmap(files.get(0).getName()) != null
                && vault.thumbnailFragment.imageLoader.getCachedBitmap(files.get(1).getName()) != null);
        File file = files.get(0);
        String key = file.getName();
        // The photo and its thumbnail are stored in S3 under the file name, the thumbnail with the
        // _THUMBNAIL suffix.
        assertTrue(inS3(key) && inS3(key + "_THUMBNAIL"));

        grid.performItemClick(null, 0, 0);
        Intent tapped = shadowOf(vault).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), tapped.getComponent().getClassName());
        ShowImageActivity viewer = open(ShowImageActivity.class, tapped);

        // Edit, a filter, Apply: the shown file is rewritten under its key and the page shows it again
        gles2();
        byte[] before = Files.readAllBytes(file.toPath());
        // Bytes are captured before the edit so the rewrite can be seen by comparison.
        File medium = MediaFileManager.getMediumThumbnailFile(key), thumbnail = MediaFileManager.getThumbnailFile(key);
        byte[] thumbnailBefore = Files.readAllBytes(thumbnail.toPath());
        ImageView page = (ImageView) viewer.findViewById(R.id.image);
        RoboMenu menu = new RoboMenu(viewer);
        viewer.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.findItem(R.id.menu_edit_image)).click();
        Intent editIntent = shadowOf(viewer).getNextStartedActivityForResult().intent;
        EncryptedImagePreviewActivity edit = open(EncryptedImagePreviewActivity.class, editIntent);
        // Waits for the photo view to be shown before a filter is chosen.
        waitFor(() -> edit.findViewById(R.id.photoView).getVisibility() == View.VISIBLE);
        ((ViewGroup) ((ViewGroup) edit.findViewById(R.id.filterScroll)).getChildAt(0)).getChildAt(FilterType.CONTRAST.ordinal()).performClick();
        // the GL stand-in hands the picture over as set: a portrait one stands for the filter's result
        ReflectionHelpers.setField(((GPUImageView) edit.findViewById(R.id.photoView)).getGPUImage(), "mCurrentBitmap",
                Bitmap.createBitmap(48, 96, Bitmap.Config.ARGB_8888));
        edit.findViewById(R.id.applyButton).performClick();
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The file is rewritten in place and still decrypts with the account's keys.
        assertFalse(Arrays.equals(before, Files.readAllBytes(file.toPath())));
        assertNotNull(Encryption.decryptToBitmap(file, AccountManager.getSymmetricKey(null), AccountManager.getPubKey()));
        // The edit's result is delivered to the viewer explicitly. The viewer then replaces its
        // page view, which the wait detects by identity.
        shadowOf(viewer).receiveResult(editIntent, Activity.RESULT_OK, null);
        waitFor(() -> viewer.findViewById(R.id.image) != page && ((ImageView) viewer.findViewById(R.id.image)).getDrawable() != null);
        // the viewer's copy and the grid's thumbnail are made again from the edited photo; S3 holds both
        Bitmap mediumCopy = Encryption.decryptToBitmap(medium, AccountManager.getSymmetricKey(null), AccountManager.getPubKey());
        // Height over width shows the medium copy was made from the 48 by 96 bitmap set above.
        assertTrue(mediumCopy.getHeight() > mediumCopy.getWidth());
        assertFalse(Arrays.equals(thumbnailBefore, Files.readAllBytes(thumbnail.toPath())));
        waitFor(() -> sameInS3(key, file) && sameInS3(key + "_THUMBNAIL", thumbnail));

        viewer.findViewById(R.id.changeAlbum).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Album trips = Album.loadCachedAlbums().get(0);
        // The album gets an object id only once it is saved, so the id is checked first; the file
        // record's album pointer must then match it.
        waitFor(() -> trips.getObjectId() != null && serverFile(key).getParseObject("album") != null
                && trips.getObjectId().equals(serverFile(key).getParseObject("album").getObjectId()));

        // This button opens the delete confirmation, as the message check shows.
        viewer.findViewById(R.id.moveToAlbum).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(viewer.getString(R.string.confirm_delete), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(viewer::isFinishing);
        assertFalse(file.exists());
        assertFalse(inS3(key) || inS3(key + "_THUMBNAIL"));
        // One of the two imported photos is left.
        assertEquals(1, serverFiles().size());

        // with no key in memory the grid has no adapter: a files event only reloads its list
        AccountManager.clearCache();
        open(ThumbnailActivity.class, new Intent().putExtra("albumType", "MAIN"));
        ShadowLog.clear();
        EventBus.getDefault().post(new FilesChangedEvent()); // EventBus logs a handler's exception
        // The log is cleared just before the post, so an empty log for EventBus's tag means the
        // handler ran without throwing.
        assertTrue(ShadowLog.getLogsForTag(EventBus.TAG).isEmpty());
    }

    /** Whether S3 holds the file's bytes under the key. */
    private static boolean sameInS3(String key, File file) {
        try (InputStream in = S3Storage.getTransferManager().getAmazonS3Client()
                .getObject(ConfigHolder.getConfig().getBucketName(), key).getObjectContent()) {
            // Compares every byte of the local file with the object in the configured bucket.
            return Arrays.equals(Files.readAllBytes(file.toPath()), IOUtils.toByteArray(in));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static List<FileMeta> serverFiles() {
        try {
            // Only the current user's records, so files of other accounts do not count.
            return ParseQuery.getQuery(FileMeta.class).whereEqualTo("user", ParseUser.getCurrentUser()).find();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    private static FileMeta serverFile(String key) {
        try {
            // getFirst throws when no record has the key, and the AssertionError this becomes ends
            // a waitFor at once.
            return ParseQuery.getQuery(FileMeta.class).whereEqualTo("key", key).getFirst();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }
}
