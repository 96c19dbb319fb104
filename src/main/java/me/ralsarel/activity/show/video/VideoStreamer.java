/*
 * Serves the decrypted video over local HTTP and points a VideoView at it. start launches the
 * server, optionally attaches media controls and begins playback. stop halts playback and the
 * server, and can be called more than once.
 */
package me.ralsarel.activity.show.video;

import android.app.Activity;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;

import me.ralsarel.server.RangedFileServer;
import me.ralsarel.util.Logger;

/**
 * Plays an encrypted video: a RangedFileServer on 127.0.0.1 (a free port) decrypts the file as the
 * VideoView reads it, so no plaintext copy is written.
 */
public class VideoStreamer {

    private Activity activity;
    private VideoView videoView;
    private File file;
    private byte[] key;
    private boolean showControls;
    private RangedFileServer server;

    public VideoStreamer(Activity activity, VideoView videoView, String path, byte[] key,
                         boolean showControls) {
        this.activity = activity;
        this.videoView = videoView;
        this.file = new File(path);
        this.key = key;
        this.showControls = showControls;
    }

    public void start() {
        // Port 0 lets the system choose a free port; getListeningPort returns the one actually
        // bound.
        server = new RangedFileServer(0, key, file);
        try {
            server.start();
        } catch (IOException e) {
            Logger.log("video server failed " + e.getMessage());
            // If the server fails to start, the view is left untouched and nothing plays.
            return;
        }
        if (showControls) {
            MediaController controller = new MediaController(activity);
            controller.setAnchorView(videoView);
            videoView.setMediaController(controller);
        }
        // Built only after the server is listening, so the player's first request finds it. The
        // path carries the encoded file name.
        videoView.setVideoURI(Uri.parse("http://127.0.0.1:" + server.getListeningPort() + "/"
                + Uri.encode(file.getName())));
        videoView.start();
    }

    public void stop() {
        videoView.stopPlayback();
        if (server != null) {
            // Clearing the reference makes a second stop call skip the server.
            server.stop();
            server = null;
        }
    }
}
