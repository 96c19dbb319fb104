/*
 * Checks that ShowVideoActivity plays an encrypted vault video through a local HTTP server that
 * decrypts it as it serves. The test writes 5000 seeded random bytes, encrypts them under a fresh
 * AES key into clip.mp4, and starts the activity with the path and key as extras. It reads the URI
 * the VideoView was given and sends Range requests to it: one inside the file, one running past
 * the end, and one starting at the end. Finally it destroys the activity and expects the next
 * request to fail, which ties the server's life to the activity's.
 */
package me.ralsarel.activity.show.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import me.ralsarel.R;
import me.ralsarel.crypto.Encryption;

@RunWith(RobolectricTestRunner.class)
public class ShowVideoActivityTest {

    /** A vault video plays from 127.0.0.1: ranges come back decrypted, a range past the end is cut. */
    @Test
    public void playsAnEncryptedVideoThroughTheRangedServer() throws Exception {
        byte[] plain = new byte[5000];
        // Seed 7 gives the same bytes on every run, so each range compares against the same data.
        new Random(7).nextBytes(plain);
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File clear = new File(dir, "clip-plain.mp4");
        try (FileOutputStream out = new FileOutputStream(clear)) {
            out.write(plain);
        }
        byte[] key = Encryption.generateAesKey();
        File stored = new File(dir, "clip.mp4");
        Encryption.encryptFile(clear, stored, key);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowVideoActivity.class)
                .putExtra("filePath", stored.getAbsolutePath()).putExtra("encKey", key);
        ActivityController<ShowVideoActivity> controller =
                Robolectric.buildActivity(ShowVideoActivity.class, intent).setup();
        VideoView videoView = (VideoView) controller.get().findViewById(R.id.video_view);
        // The shadow records the URI passed to the VideoView, and the test learns the server's
        // host and port only from it.
        Uri uri = Uri.parse(shadowOf(videoView).getVideoURIString());
        assertEquals("127.0.0.1", uri.getHost());

        HttpURLConnection range = open(uri, "bytes=1000-1999");
        assertEquals(206, range.getResponseCode());
        // The Content-Range end is inclusive, so 1000-1999 is exactly the 1000 bytes that
        // copyOfRange(1000, 2000) takes.
        assertEquals("bytes 1000-1999/5000", range.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(plain, 1000, 2000), body(range));

        HttpURLConnection tail = open(uri, "bytes=4000-99999");
        assertEquals(206, tail.getResponseCode());
        // The requested end of 99999 is past the 5000-byte file, so it is cut to 4999, the last
        // index, and the remaining 1000 bytes are sent.
        assertEquals("bytes 4000-4999/5000", tail.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(plain, 4000, 5000), body(tail));

        // A start equal to the length leaves no byte to send, so the answer is 416 Range Not
        // Satisfiable.
        assertEquals(416, open(uri, "bytes=5000-").getResponseCode());

        controller.pause().stop().destroy();
        try {
            // getResponseCode is where the connection is actually made, because openConnection in
            // open does no network I/O, so the IOException is expected here.
            open(uri, "bytes=0-9").getResponseCode();
            fail("the server still answers after the player closed");
        } catch (IOException expected) {
        }
    }

    private static HttpURLConnection open(Uri uri, String range) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setRequestProperty("Range", range);
        // Without these timeouts, a server that accepts but never answers would hang the test
        // instead of raising IOException.
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(5000);
        return connection;
    }

    private static byte[] body(HttpURLConnection connection) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, and the > 0 test also ends the loop on
            // that.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
