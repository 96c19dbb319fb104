/*
 * Static dialogs and actions for files chosen in the image viewer: exporting to the gallery,
 * moving into an album, and deleting. Export and delete run only after a confirm dialog. The album
 * picker builds a list of names and hands the matching album list to AlbumPickListener, which then
 * calls moveFilesToAlbum. The optional runnable runs after a move so callers can refresh.
 */
package me.ralsarel.activity.show.image;

import android.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.BaseActivity;
import me.ralsarel.model.Album;
import me.ralsarel.model.FileMeta;
import me.ralsarel.util.Callback;

public class ImageDialogs {
    /**
     * Exports the files to the gallery (ExportFilesTask runs saveToGallery) once confirmed.
     */
    public static void confirmExport(final BaseActivity activity,
            final Collection<File> collection, final Runnable runnable) {
        new AlertDialog.Builder(activity).setMessage(R.string.copy_to_camera_roll)
                .setPositiveButton(R.string.yes, new ConfirmExportListener(
                        activity, collection, runnable)).setNegativeButton(
                        R.string.cancel, null).show();
    }

    public static void exportFiles(BaseActivity activity,
            Collection<File> collection, final Runnable runnable) {
        new ExportFilesTask(collection, activity, runnable).execute();
    }

    public static void showAlbumPicker(final BaseActivity activity,
            final Album current, final Collection<File> collection, final Runnable runnable) {

        // names and albums must stay aligned. When current is set, names gets one extra first row,
        // which AlbumPickListener offsets by one.
        ArrayList<String> names = new ArrayList<String>();
        List<Album> albums = Album.loadCachedAlbums();
        // A cached list that could not be read counts as no albums.
        if (albums == null) {
            albums = new ArrayList<Album>();
        }

        if (current != null && albums != null) {
            // The current album is dropped so the files are not offered the album they are already
            // in; the removal relies on Album equality.
            albums.remove(current);
            names.add(activity.getString(R.string.my_photos));
        }

        for (Album album : albums) {
            names.add(album.getTitle());
        }

        CharSequence[] nameArray = new CharSequence[names.size()];
        names.toArray(nameArray);

        new AlertDialog.Builder(activity)
                .setTitle(R.string.select_album)
                .setItems(nameArray, new AlbumPickListener(current, albums,
                        activity, collection, runnable)).show();
    }

    public static void moveFilesToAlbum(BaseActivity activity, Album album, Collection<File> collection,
            final Runnable runnable) {
        // The success alert and the runnable follow moveToAlbum directly, with no callback on its
        // outcome.
        FileMeta.moveToAlbum(collection, album);
        activity.showAlert(R.string.copied_success, R.string.thanks);

        if (runnable != null) {
            // A null runnable is skipped.
            runnable.run();
        }
    }

    /**
     * Deletes the files (ConfirmDeleteListener runs FileMeta.deleteFiles); nothing happens until the
     * confirm dialog is accepted.
     */
    public static void confirmDelete(BaseActivity activity, Collection<File> collection, Callback callback) {
        activity.showConfirmDialog(R.string.confirm_delete, new ConfirmDeleteListener(activity,
                collection, callback));
    }
}
