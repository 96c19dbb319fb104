/*
 * Registers the jpg and mp4 MIME types in the shadow MimeTypeMap, then checks that FileUtil's type
 * tests go by the extension and answer false for unknown types. The second test writes and reads a
 * small key file and then scans /proc/self/fd to show that neither call left a descriptor open on
 * it.
 */
package me.ralsarel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.MimeTypeMap;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The type checks that sort vault files into photos and videos; key file reads and writes. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void typesComeFromTheExtensionAndUnknownOnesAreNeither() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");

        // The upper-case JPG still counts as an image, so the extension match ignores case.
        assertTrue(FileUtil.isImage(new File("FileMeta_u1_ab.JPG")));
        assertTrue(FileUtil.isVideoName("FileMeta_u1_ab.mp4"));
        assertFalse(FileUtil.isImageName("FileMeta_u1_ab.mp4"));
        // no MIME type known: neither, and no exception
        assertFalse(FileUtil.isImage(new File("notes.xyz")));
        assertFalse(FileUtil.isImageName("README"));
        assertFalse(FileUtil.isVideoName("notes.xyz"));
    }

    @Test
    public void readsAndWritesLeaveNoFileOpen() throws Exception {
        File key = new File(RuntimeEnvironment.getApplication().getFilesDir(), "key");
        FileUtil.writeBytes(key, new byte[] {1, 2});
        assertArrayEquals(new byte[] {1, 2}, FileUtil.readBytes(key));
        // /proc/self/fd lists this process's open descriptors as links. Canonical paths resolve
        // them to their files, so the key file must not be among them.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(key.getCanonicalPath(), fd.getCanonicalPath());
        }
    }
}
