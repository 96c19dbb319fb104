/*
 * Shows one message's image or video full screen over the activity's root view, decrypting with
 * the group's symmetric key, and schedules the message's destruction as soon as it is shown.
 * Images are decrypted into a bitmap at once, while videos go to a VideoStreamer with the local
 * share file. release stops any video and removes the overlay; it runs when a video completes and
 * when ProgressCountDownTimer finishes.
 */
package me.ralsarel.activity.message;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.activity.show.video.VideoStreamer;
import me.ralsarel.crypto.Encryption;
import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.FileMeta;
import me.ralsarel.model.GroupKey;
import me.ralsarel.model.Message;
import me.ralsarel.util.FileUtil;

public class MessageMediaView {

    private VideoStreamer videoPlayer;
    private ImageView imageView;
    private byte[] key;
    private BaseActivity activity;
    private ProgressBar progressBar;
    private Message message;
    private View contentView;

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public MessageMediaView(final BaseActivity activity, final Message message) {
        this.activity = activity;
        this.message = message;

        // The key is fetched once here and reused for both image and video playback.
        key = GroupKey.getSymKey(message.getGroup());
    }

    public void show() {

        final String fileKey = message.getFileKey();

        // File names that are neither image nor video show nothing, yet destruction is still
        // scheduled below.
        if (FileUtil.isImageName(fileKey)) {
            showImage();
        } else if (FileUtil.isVideoName(fileKey)) {
            showVideo();
        }

        Message.scheduleDestroy(message, true, false, false);
    }

    private void showImage() {

        contentView = activity.getLayoutInflater().inflate(
                R.layout.message_fullscreen_image, activity.getRootView(), false);

        imageView = (ImageView) contentView.findViewById(R.id.dialog_imageview);

        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);

        activity.getRootView().addView(contentView);

        // Own images hide the progress bar; for others it stays as inflated.
        if (Message.isFromCurrentUser(message)) {
            progressBar.setVisibility(View.GONE);
        }

        // Decryption runs after the overlay is attached, on the calling thread.
        loadImage();
    }

    private void showVideo() {
        // show video
        contentView = activity.getLayoutInflater().inflate(
                R.layout.videoview_template,
                activity.getRootView(), false);

        final VideoView videoView = (VideoView) contentView
                .findViewById(R.id.videoView);

        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        activity.getRootView().addView(contentView);

        // The streamer gets the local share file path together with the group key.
        File file = ShareManager.getShareFileForItem(message);
        videoPlayer = new VideoStreamer(activity, videoView,
                file.getAbsolutePath(), key, false);
        videoPlayer.start();

        // Completion releases the overlay, so a finished video closes itself.
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }

    private void loadImage() {
        final File file = ShareManager.getShareFileForItem(message);
        // TODO cache this
        final byte[] pubKey = FileMeta.getPublicKey(message.getFileKey());

        try {
            // A missing file leaves the image view empty, and an IOException from decryption is
            // only printed.
            if (file.exists()) {
                final Bitmap orig = Encryption.decryptToBitmap(file, key,
                        pubKey);

                imageView.setImageBitmap(orig);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * videoPlayer is set only by showVideo, so image views skip the stop.
     */
    public void release() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }

        activity.getRootView().removeView(contentView);
    }
}
