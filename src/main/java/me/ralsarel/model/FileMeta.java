/*
 * Parse "FileMeta" records describe a user's media files by key, type, album and size. fetchAll
 * pages through the server 1000 records at a time in createdAt order and pins the result under a
 * per-user pin name. loadPinnedByType pages through that pin in the same way. listFiles clears and
 * rebuilds the static pinnedFiles map (key to record) from the pinned records that pass its album
 * filter, and it adds pending uploads from the PendingUploads JSON. getCached, isCached,
 * cachedCount and moveToAlbum read that map, and pinFile and unpinFile keep it in step.
 * deleteFiles removes local files at once and leaves S3 and record deletion to a DeleteFilesTask
 * on the executor.
 */
package me.ralsarel.model;

import android.text.TextUtils;

import com.amazonaws.services.s3.model.DeleteObjectsRequest.KeyVersion;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import me.ralsarel.cloud.AlbumType;
import me.ralsarel.cloud.PendingUploads;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.event.FilesChangedEvent;
import me.ralsarel.util.Callback;
import me.ralsarel.util.FileUtil;
import me.ralsarel.util.Logger;

@ParseClassName("FileMeta")
public class FileMeta extends ParseObject {

    /**
     * queryAllRemote keeps only records whose type is one of these, so records with another type
     * or no type are never fetched from the server.
     */
    private static final List<String> mediaTypes = Arrays.asList("image", "video");
    /**
     * Keys are record keys, which are also the local file names. listFiles fills this only with
     * records that pass its album filter, so after a filtered listing getCached returns null for
     * files outside that album.
     */
    private static final HashMap<String, FileMeta> pinnedFiles = new HashMap<String, FileMeta>();

    /**
     * Public key bytes are kept here by owner id once read from the PUB_KEYS folder. Nothing
     * removes entries, and a failed read is not stored, so it is tried again on the next call.
     */
    private static HashMap<String, byte[]> pubKeyCache = new HashMap<String, byte[]>();

    public static boolean isCached(String name) {
        return pinnedFiles.containsKey(name);
    }

    /**
     * The pin label includes the user's id, so each user's pinned records stay apart. It
     * dereferences the current user, so a user must be logged in.
     */
    private static String getPinName() {
        return ParseUser.getCurrentUser().getObjectId() + "_FILE_META_PIN";
    }

    public void setUser(ParseUser user) {
        put("user", user);
    }

    public String getType() {
        return getString("type");
    }

    /**
     * A null type is ignored and any earlier value is kept. Other values are stored lowercase, so
     * "IMAGE" and "image" match the same query.
     */
    private void setType(String type) {
        if (type != null) {
            put("type", type.toLowerCase());
        }
    }

    public String getKey() {
        return getString("key");
    }

    /**
     * The type comes from the key's file name. A key that is neither an image name nor a video
     * name keeps any earlier type.
     */
    public void setKey(String key) {
        put("key", key);
        if (FileUtil.isImageName(key)) {
            setType("image");
        } else if (FileUtil.isVideoName(key)) {
            setType("video");
        }
    }

    public Album getAlbum() {
        return (Album) get("album");
    }

    public void setAlbum(Album album) {
        put("album", album);
    }

    public void setSize(Long size) {
        put("size", size);
    }

    /**
     * Without a logged-in user nothing runs and the callback is never called.
     */
    public static void fetchAsync(Callback cb) {
        if (ParseUser.getCurrentUser() != null) {
            new FileMetaLoader(cb).execute();
        }
    }

    /**
     * A failed pin is only printed, and the fetched list is still returned. Records already pinned
     * are not unpinned first.
     */
    public static List<FileMeta> fetchAll() {
        List<FileMeta> result = new ArrayList<FileMeta>();
        queryAllRemote(result);

        try {
            if (result.size() > 0) {
                ParseObject.pinAll(getPinName(), result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Each call asks for the page after what result already holds. With 2500 records, the first
     * call gets 1000 at skip 0, the second gets 1000 at skip 1000, and the third gets 500 at skip
     * 2000 and stops. With exactly 1000 records, one more query runs and returns nothing. A failed
     * query stops paging and keeps the earlier pages.
     */
    private static void queryAllRemote(List<FileMeta> result) {

        if (ParseUser.getCurrentUser() == null || result == null) {
            return;
        }

        ParseQuery<FileMeta> query = ParseQuery.getQuery(FileMeta.class);
        query.whereEqualTo("user", ParseUser.getCurrentUser());
        query.whereContainedIn("type", mediaTypes);
        query.setLimit(1000);
        if (result.size() > 0) {
            query.setSkip(result.size());
        }
        // A fixed createdAt order lets each skip-based page continue where the previous one ended.
        query.orderByAscending("createdAt");

        try {
            List<FileMeta> files = query.find();
            if (files != null) {
                result.addAll(files);
                // there may be more
                if (files.size() == 1000) {
                    queryAllRemote(result);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty type loads pinned records of every type.
     */
    public static List<FileMeta> loadPinnedByType(String type) {
        List<FileMeta> result = new ArrayList<FileMeta>();
        loadPinnedPage(result, type);
        return result;
    }

    private static void loadPinnedPage(List<FileMeta> result, String type) {
        if (ParseUser.getCurrentUser() == null) {
            return;
        }

        ParseQuery<FileMeta> query = ParseQuery.getQuery(FileMeta.class);
        query.whereEqualTo("user", ParseUser.getCurrentUser());
        if (!TextUtils.isEmpty(type)) {
            query.whereEqualTo("type", type);
        }
        query.setLimit(1000);
        if (result.size() > 0) {
            query.setSkip(result.size());
        }
        query.orderByAscending("createdAt");

        // The query reads only the local pin, not the server.
        query.fromPin(getPinName());

        try {
            List<FileMeta> files = query.find();
            // more may exist!
            if (files != null) {
                result.addAll(files);
                if (files.size() == 1000) {
                    loadPinnedPage(result, type);
                }
            }
        } catch (ParseException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * The map is updated only after the pin succeeds. On a ParseException the map is left as it
     * was.
     */
    public static void pinFile(FileMeta file) {
        try {
            file.pin(getPinName());
            pinnedFiles.put(file.getKey(), file);
        } catch (ParseException e) {
            Logger.log(e.getMessage());
        }
    }

    public static void unpinFiles(List<FileMeta> files) {
        if (files == null || files.size() == 0) {
            return;
        }

        for (FileMeta file : files) {
            unpinFile(file);
        }
    }

    /**
     * The record leaves the map only if the unpin succeeds, so a failed unpin keeps it cached.
     */
    public static void unpinFile(FileMeta file) {
        try {
            file.unpin(getPinName());
            pinnedFiles.remove(file.getKey());
        } catch (ParseException e) {
            Logger.log(e.getMessage());
        }
    }

    /**
     * Matching by system album key: "MAIN" matches records with no album, "VIDEO" matches records
     * of type video, and any other key matches nothing. A user album matches by objectId, so
     * records without an album never match it.
     */
    private static boolean matchesFilter(FileMeta file, me.ralsarel.cloud.Album album) {
        boolean matched = false;
        if (album instanceof AlbumType) {
            AlbumType sysAlbum = (AlbumType) album;
            String key = sysAlbum.getAlbumKey();
            if (key.equals("MAIN")) {
                matched = file.getAlbum() == null;
            } else if (key.equals("VIDEO")) {
                matched = "video".equals(file.getType());
            }
        } else if (album instanceof Album) {
            Album theAlbum = (Album) album;
            Album fileAlbum = file.getAlbum();
            if (fileAlbum != null) {
                matched = theAlbum.getObjectId().equals(fileAlbum.getObjectId());
            }
        }
        return matched;
    }

    /**
     * Pending uploads have only a file name and an album id string. "MAIN" matches an empty id,
     * and "VIDEO" goes by the file name. An Album with no objectId matches every pending file.
     */
    private static boolean matchesFilterName(String fileName, String albumId, me.ralsarel.cloud.Album filter) {
        boolean matches = false;
        if (filter instanceof AlbumType) {
            AlbumType sysAlbum = (AlbumType) filter;
            String key = sysAlbum.getAlbumKey();
            if (key.equals("MAIN")) {
                matches = "".equals(albumId);
            } else if (key.equals("VIDEO")) {
                matches = FileUtil.isVideoName(fileName);
            }
        } else if (filter instanceof Album) {
            Album theAlbum = (Album) filter;
            matches = theAlbum.getObjectId() == null ? true : theAlbum.getObjectId().equals(albumId);
        }
        return matches;
    }

    public static Collection<File> listFiles(String type, me.ralsarel.cloud.Album filterBy) {

        // For the VIDEO album the type filter is forced to video, whatever the caller passed.
        if (filterBy != null && filterBy.getId().equals("VIDEO")) {
            type = "video";
        }

        File dir = FileUtil.userDir("FILES");
        // All pinned types are loaded, and type filtering is done below against each file's MIME
        // type.
        List<FileMeta> all = FileMeta.loadPinnedByType(null);

        JSONObject pending = PendingUploads.getPendingUploads();
        // The set removes duplicates, because File equality compares paths. A pending upload whose
        // name is also a pinned key therefore gives one entry.
        HashSet<File> files = new HashSet<File>();

        String name;

        pinnedFiles.clear();

        for (FileMeta file : all) {
            name = file.getKey();
            // If two pinned records share a key, the first one wins. That is the older one,
            // because loadPinnedPage sorts by createdAt.
            if (!pinnedFiles.containsKey(name)) {
                if (filterBy == null || matchesFilter(file, filterBy)) {
                    File f = new File(dir, name);
                    // The type is matched as a substring, so "image" matches "image/jpeg".
                    // String.valueOf turns an unknown MIME type into "null", which image or video
                    // never match.
                    if (type == null || String.valueOf(FileUtil.getMimeType(f)).contains(type)) {
                        files.add(f);
                    }
                    // The record is cached even when the type filter drops its file, because only
                    // the album filter decides what goes into the map.
                    pinnedFiles.put(name, file);
                }
            }
        }

        // pending uploads map file name to album id
        Iterator<String> iter = pending.keys();
        String album;

        while (iter.hasNext()) {
            name = iter.next();
            try {
                // Each pending value is the file's album id. An entry that cannot be read as a
                // string is printed and skipped.
                album = pending.getString(name);
                if (
                        (filterBy == null || matchesFilterName(name, album, filterBy))
                                &&
                                (type == null || String.valueOf(FileUtil.getMimeTypeByName(name)).contains(type))
                        ) {
                    files.add(new File(dir, name));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return files;
    }

    public static FileMeta getCached(String name) {
        return pinnedFiles.get(name);
    }

    /**
     * Only files found in the map from the last listFiles call are changed. A null album removes
     * the album field, and each record is queued with saveEventually.
     */
    public static void moveToAlbum(Collection<File> files, Album album) {
        FileMeta meta;
        for (File f : files) {
            meta = getCached(f.getName());
            if (meta != null) {
                if (album == null) {
                    meta.remove("album");
                } else {
                    meta.setAlbum(album);
                }
                meta.saveEventually();
            }
        }
    }

    public static Comparator<File> modifiedComparator() {
        return new FileModifiedComparator();
    }

    /**
     * The owner id is taken as the second part after splitting on "_", or on "@" if there is no
     * "_". For example, "photo_abc_x.jpg" gives "abc". A name with neither separator gives a
     * one-element array, and parts[1] throws ArrayIndexOutOfBoundsException. A failed read returns
     * null.
     */
    public static byte[] getPublicKey(String name) {
        // the key owner's id follows the first separator
        String[] parts = name.contains("_") ? name.split("_") : name.split("@");
        byte[] result;
        String key = parts[1];

        if (pubKeyCache.containsKey(key)) {
            result = pubKeyCache.get(key);
        } else {
            File pkey = FileUtil.userFile("PUB_KEYS", key);
            try {
                result = FileUtil.readBytes(pkey);
                pubKeyCache.put(key, result);
            } catch (IOException e) {
                e.printStackTrace();
                result = null;
            }
        }

        return result;
    }

    /**
     * Records are matched by file name, and only among those pinned for the current user. Returns
     * null if the query fails.
     */
    public static List<FileMeta> queryByFiles(Collection<File> files) {
        List<String> keys = new ArrayList<String>();
        for (File f : files) { keys.add(f.getName()); }
        ParseQuery<FileMeta> query = ParseQuery.getQuery(FileMeta.class);
        query.whereContainedIn("key", keys);
        query.fromPin(FileMeta.getPinName());
        List<FileMeta> metas = null;
        try {
            metas = query.find();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return metas;
    }

    /**
     * Records are looked up before any local deletion, because the lookup only needs file names.
     * The local file, its thumbnail and its medium thumbnail are deleted whatever happens later.
     */
    public static void deleteFiles(Collection<File> files, final Callback cb) {
        List<FileMeta> metas = queryByFiles(files);
        String fileName;

        // remove local files immediately
        for (File file : files) {
            // delete thumbs & files
            fileName = file.getName();
            if (file.exists()) {
                file.delete();
            }

            File thumb = MediaFileManager.getThumbnailFile(fileName);
            if (thumb.exists()) {
                thumb.delete();
            }

            File mthumb = MediaFileManager.getMediumThumbnailFile(fileName);
            if (mthumb.exists()) {
                mthumb.delete();
            }
        }

        // With no pinned records, which includes a failed query, only the UI is told, and the
        // callback is never called.
        if (metas == null || metas.size() == 0) {
            EventBus.getDefault().post(new FilesChangedEvent()); // notify to update UI
            return;
        }

        // S3 object keys are the record keys and their thumbnails' keys.
        ArrayList<KeyVersion> keys = new ArrayList<KeyVersion>();
        // Each record adds two S3 keys, the file and its thumbnail, so 3 records give 6 keys. The
        // medium thumbnail gets no S3 key here.
        for (FileMeta meta : metas) {
            fileName = meta.getKey();
            keys.add(new KeyVersion(fileName));
            keys.add(new KeyVersion(MediaFileManager.getThumbnailName(fileName)));
        }

        // S3 and Parse deletion run on the executor, and the callback later runs through the main
        // handler.
        MediaFileManager.executor.submit(new DeleteFilesTask(keys, metas, cb));
    }

    /**
     * The count reflects the last listFiles album filter, plus pins and minus unpins made since.
     */
    public static int cachedCount() {
        return pinnedFiles.size();
    }
}
