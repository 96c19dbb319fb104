/*
 * Checks that the two file pickers report their choice as RESULT_OK with a "SELECTED_FILES" string
 * array. Before each test, storage permissions are granted, jpg and png MIME types are registered,
 * and a fresh account is made. The gallery test writes a real JPEG into DCIM/Camera and gets the
 * picker intent from PrefActivity. It builds the gallery from that intent, selects the photo and
 * confirms with the done item. The meme test needs only a tap, because that browser finishes on
 * its own. Both rely on tapFirst, which keeps tapping until the browser reacts.
 */
package me.ralsarel.activity.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import me.ixvalix.moreimages.MoreMediaBrowser;
import me.ixvalix.moreimages.R$id;
import me.ralsarel.activity.auth.AuthScreensTest;
import me.ralsarel.activity.meme.MemeBrowserActivity;
import me.ralsarel.activity.preference.PrefActivity;

/**
 * The phone-gallery picker and the meme picker hand back the chosen files.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPickTest {

    @Before
    public void signedInWithStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric's MimeTypeMap starts with no mappings, so jpg and png are registered for any
        // code that finds a file's type from its extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        AuthScreensTest.newAccount();
    }

    @Test
    public void galleryHandsBackTheChosenPhoto() throws IOException {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File photo = new File(new File(dcim, "Camera"), "photo.jpg");
        // The Camera folder does not exist on a fresh test filesystem, so it is made before the
        // file is opened.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40x30 bitmap compressed as JPEG at quality 90 gives the gallery a real, decodable
            // image rather than an empty file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        PrefActivity screen = Robolectric.buildActivity(PrefActivity.class).setup().get();
        screen.openGallery();
        // The started intent is only recorded, not launched, so it is read here and used below to
        // build the gallery with the same extras.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(GalleryBrowserActivity.class.getName(), pick.getComponent().getClassName());

        GalleryBrowserActivity gallery = Robolectric.buildActivity(GalleryBrowserActivity.class, pick).setup().get();
        tapFirst(gallery);
        // In the gallery a tap only selects; the result is set when the done item is chosen.
        gallery.onOptionsItemSelected(new RoboMenuItem(R$id.more_action_done));
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The result holds absolute paths, so the expected array is exactly the one path written
        // above.
        assertArrayEquals(new String[]{photo.getAbsolutePath()},
                shadowOf(gallery).getResultIntent().getStringArrayExtra("SELECTED_FILES"));
    }

    @Test
    public void memeBrowserHandsBackOneMeme() {
        MemeBrowserActivity memes = Robolectric.buildActivity(MemeBrowserActivity.class).setup().get();
        tapFirst(memes);
        // Unlike the gallery, the meme browser ends itself on the first tap, with no done step.
        assertTrue(memes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(memes).getResultCode());
        String[] chosen = shadowOf(memes).getResultIntent().getStringArrayExtra("SELECTED_FILES");
        assertEquals(1, chosen.length);
        // The returned path must name a file that exists on disk, not just a name.
        assertTrue(new File(chosen[0]).isFile());
    }

    /** A tap counts once the thumbnail is loaded (the loader's thread, then the main looper). */
    static void tapFirst(Activity browser) {
        GridView grid = (GridView) browser.findViewById(R$id.more_grid_view);
        // With an empty adapter the wait below could never succeed, so the grid must have items
        // first.
        assertTrue(grid.getAdapter().getCount() > 0);
        AuthScreensTest.waitFor(() -> {
            // The click sits inside the waited condition, so it is repeated on every check until
            // the thumbnail has loaded. The check passes when the browser finishes, as the meme
            // picker does, or when its title becomes "1" after one selection, as the gallery does.
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            return browser.isFinishing() || "1".equals(String.valueOf(browser.getTitle()));
        });
    }
}
