/*
 * Robolectric tests of the media browser and its ImageLoader. One test picks a single gallery
 * photo end to end. One binds a grid cell again while it is still loading and checks that each
 * position keeps its bitmap. One checks that a video frame already at the thumbnail's size is not
 * recycled. The asynchronous tests poll with short sleeps and drain the main looper each round,
 * because the loader works on another thread and posts its results back there.
 */
package me.ixvalix.moreimages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import me.ixvalix.moreimages.media.MediaFiles;
import me.ixvalix.moreimages.provider.ImageProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoreMediaBrowserTest
{
    @Test
    public void picksAPhotoFromTheGallery() throws Exception
    {
        // The shadow MimeTypeMap knows only the mappings a test adds, so jpg is registered before
        // the gallery is read.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File photo = new File(new File(dcim, "Camera"), "photo.jpg");
        // The Camera directory under DCIM may not exist yet in the test's external storage.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo))
        {
            // A real 40x30 JPEG, so the thumbnail decoder has actual image data to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // setup runs create, start, resume and visible, so the grid is filled before the
        // assertions.
        ActivityController<MoreMediaBrowser> controller = Robolectric.buildActivity(MoreMediaBrowser.class).setup();
        MoreMediaBrowser browser = controller.get();
        GridView grid = (GridView) browser.findViewById(R$id.more_grid_view);
        // Exactly one entry: the single photo written above.
        assertEquals(1, grid.getAdapter().getCount());

        // the thumbnail loads on the loader's thread and is delivered on the main looper
        for (int i = 0; i < 100 && browser.imageLoader.getCachedBitmap(photo.getAbsolutePath()) == null; i++)
        {
            // At most 100 rounds of 20 ms, about two seconds; after that the test carries on even
            // if nothing is cached.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Clicking position 0 selects the photo, and the title then shows the selection count, 1.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("1", browser.getTitle().toString());

        // The done action is triggered by calling the handler directly with a RoboMenuItem that
        // carries its id.
        browser.onOptionsItemSelected(new RoboMenuItem(R$id.more_action_done));
        ShadowActivity shadow = shadowOf((Activity) browser);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result holds absolute paths, so the expected value is built the same way from the
        // file written above.
        assertArrayEquals(new String[] { photo.getAbsolutePath() },
                shadow.getResultIntent().getStringArrayExtra("SELECTED_FILES"));
    }

    @Test
    public void aCellReboundWhileLoadingKeepsEachPositionsBitmap() throws Exception
    {
        // Two distinct 4x4 bitmaps, so assertSame can tell which position each cache entry and the
        // cell received.
        final Bitmap[] bitmaps = { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888) };
        // The provider answers at once with the fixed paths p0 and p1 and the bitmaps above,
        // keeping storage out of the test.
        ImageLoader loader = new ImageLoader(new ImageProvider()
        {
            public String getPath(int i) { return "p" + i; }
            public Bitmap getBitmap(int i) { return bitmaps[i]; }
        });
        ImageView cell = new ImageView(RuntimeEnvironment.getApplication());
        loader.load(0, cell);
        // The same cell is bound to position 1 while position 0 may still be loading, as happens
        // when a grid view is recycled.
        loader.load(1, cell); // scrolled on before position 0 has loaded
        // Polls until both paths are cached, for up to about two seconds.
        for (int i = 0; i < 100 && (loader.getCachedBitmap("p0") == null || loader.getCachedBitmap("p1") == null); i++)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both loads finish and are cached under their own paths even though the cell was bound
        // again.
        assertSame(bitmaps[0], loader.getCachedBitmap("p0"));
        assertSame(bitmaps[1], loader.getCachedBitmap("p1"));
        // The cell shows the bitmap of its last binding, position 1; a late result for position 0
        // must not replace it.
        assertSame(bitmaps[1], ((BitmapDrawable) cell.getDrawable()).getBitmap());
    }

    @Test
    public void aVideoFrameOfTheThumbnailsSizeIsNotRecycled()
    {
        // The mp4 mapping is added to the shadow MimeTypeMap, as jpg is in the first test.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        // No file is created: ShadowMediaMetadataRetriever serves the metadata and frame
        // registered under this path.
        String clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "160");
        // The duration is 2000 ms, and the frame is registered at 1000000 µs, which is 1 s, the
        // middle of the clip.
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(clip, 1000000, Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888));
        // A 160x160 frame asked for at 160x160 needs no scaling, and the bitmap returned must
        // still be usable rather than recycled.
        assertFalse(MediaFiles.loadThumbnail(new File(clip), 160, 160).isRecycled());
    }
}
