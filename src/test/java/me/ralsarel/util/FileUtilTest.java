package me.ralsarel.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.MimeTypeMap;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The type checks that sort vault files into photos and videos. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void typesComeFromTheExtensionAndUnknownOnesAreNeither() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");

        assertTrue(FileUtil.isImage(new File("FileMeta_u1_ab.JPG")));
        assertTrue(FileUtil.isVideoName("FileMeta_u1_ab.mp4"));
        assertFalse(FileUtil.isImageName("FileMeta_u1_ab.mp4"));
        // no MIME type known: neither, and no exception
        assertFalse(FileUtil.isImage(new File("notes.xyz")));
        assertFalse(FileUtil.isImageName("README"));
        assertFalse(FileUtil.isVideoName("notes.xyz"));
    }
}
