/*
 * Runs in the background to push local files to S3 for the signed-in user. It first re-uploads
 * every entry in PendingUploads, mapping each key to a file in FILES and, when the stored value is
 * not empty, to an album by id. A scan of FILES runs only when there were no pending entries; it
 * uploads, with no album, every file whose name matches no pinned FileMeta key. Any exception ends
 * the run after printing its stack trace, and the task always returns null.
 */
package me.ralsarel.mediafiles;

import android.os.AsyncTask;

import com.parse.ParseUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.ralsarel.cloud.PendingUploads;
import me.ralsarel.model.Album;
import me.ralsarel.model.FileMeta;
import me.ralsarel.util.FileUtil;

import org.json.JSONObject;

final class FileSyncTask
        extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
        // With no signed-in user the task does nothing.
        if (ParseUser.getCurrentUser() != null) {
            try {
                JSONObject pendingUploads = PendingUploads.getPendingUploads();
                Iterator<String> iterator = pendingUploads.keys();
                int pendingCount = 0;
                while (iterator.hasNext()) {
                    String keyName = iterator.next();
                    String albumId = pendingUploads.getString(keyName);
                    Album album = null;
                    // A null or empty album id means the file belongs to no album, so null is
                    // passed to uploadFile.
                    if (albumId != null && albumId.length() > 0) {
                        album = Album.createWithoutData(Album.class, albumId);
                    }
                    File fileToUpload = FileUtil.userFile("FILES", keyName);
                    MediaFileManager.uploadFile(fileToUpload, album);
                    pendingCount++;
                }
                // pendingCount counts pending entries, so the FILES scan runs only when there were none.
                if (pendingCount == 0) {
                    // no pending uploads: upload local files that have no pinned FileMeta
                    List<FileMeta> entries = FileMeta.loadPinnedByType(null);
                    ArrayList<String> keys = new ArrayList<>();
                    for (FileMeta item : entries) {
                        keys.add(item.getKey());
                    }
                    ArrayList<File> files = new ArrayList<>();
                    FileUtil.collectFiles(FileUtil.userDir("FILES"), files);
                    ArrayList<String> names = new ArrayList<>();
                    for (File f : files) {
                        names.add(f.getName());
                    }
                    // removeAll compares strings by equality, so only names without a pinned key
                    // remain; for example, files a and b with pinned key a leave just b to upload.
                    names.removeAll(keys);
                    for (String name : names) {
                        MediaFileManager.uploadFile(FileUtil.userFile("FILES", name), null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
