/*
 * Releases the owning media view when its video finishes, stopping the player and removing the
 * overlay.
 */
package me.ralsarel.activity.message;

import android.media.MediaPlayer;

/* package */ class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final MessageMediaView owner;

    VideoCompletionListener(MessageMediaView mediaView) {
        owner = mediaView;
    }

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.release();
	}
}
