/*
 * Shows one encrypted video by handing the VideoView, path and key to a VideoStreamer with
 * controls enabled. The stream is stopped when the activity is destroyed.
 */
package me.ralsarel.activity.show.video;

import android.os.Bundle;
import android.widget.VideoView;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;

/**
 * Plays one encrypted video full screen: "filePath" is the stored file, "encKey" its key.
 */
public class ShowVideoActivity extends BaseActivity {

    private VideoStreamer streamer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        String path = getIntent().getStringExtra("filePath");
        byte[] key = getIntent().getByteArrayExtra("encKey");
        // The streamer always exists after onCreate, which is what onDestroy relies on.
        streamer = new VideoStreamer(this, videoView, path, key, true);
        streamer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and the local server before the activity is torn down.
        streamer.stop();
        super.onDestroy();
    }
}
