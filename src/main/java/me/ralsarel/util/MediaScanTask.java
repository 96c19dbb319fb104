/*
 * Runs in the background after a capture. It finds the newest gallery image or video and deletes
 * it if its time is within two seconds of the captured file's time. It then deletes the captured
 * file as well and asks the media scanner to scan both paths.
 */
package me.ralsarel.util;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ralsarel.app.App;
import me.ixvalix.moreimages.media.MediaFinder;

final class MediaScanTask extends AsyncTask {

    final File file;

    MediaScanTask(File file) {
        this.file = file;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // A file that is neither an image nor a video leaves the list empty, so only the captured
        // file is deleted and scanned.
        List<File> files = new ArrayList<>();
        if (FileUtil.isImage(file)) {
            files.addAll(MediaFinder.findImages(App.getInstance()));
        } else if (FileUtil.isVideo(file)) {
            files.addAll(MediaFinder.findVideos(App.getInstance()));
        }

        // Newest first, so index 0 is the latest file found.
        Collections.sort(files, new FileDateComparator());

        List<String> paths = new ArrayList<>();
        if (files.size() > 0) {
            File latest = files.get(0);
            long diff = Math.abs(latest.lastModified() - file.lastModified());
            // For example, times 1,500 ms apart pass this check, while a gap of 2,000 ms or more
            // does not.
            if (diff < 2000) {
                latest.delete();
                paths.add(latest.getAbsolutePath());
            }
        }

        paths.add(file.getAbsolutePath());
        file.delete();

        String[] pathArray = new String[paths.size()];
        paths.toArray(pathArray);
        // Both paths are scanned after deletion, with no completion callback.
        MediaScannerConnection.scanFile(App.getInstance(), pathArray, null, null);

        return null;
    }

}
