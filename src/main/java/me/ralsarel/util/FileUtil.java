/*
 * Helpers for files in the app's internal storage, scoped by the current Parse user's object id,
 * plus byte I/O, recursive listing and MIME checks based on the extension. userScopedPath puts the
 * user's id in front of a name, and userDir and userFile resolve that under getFilesDir, creating
 * the folders first. Every type check goes through getExtension and Android's MimeTypeMap, so a
 * file's type is judged only by its name, never by its content.
 */
package me.ralsarel.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.parse.ParseUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;

import me.ralsarel.app.App;

public class FileUtil {

    public static boolean isNonEmpty(File file) {
        return file != null && file.exists() && file.length() > 0;
    }

    public static String userScopedPath(String name) {
        // Assumes a current user is set; unlike getCurrentUserEmail in Prefs, there is no null
        // check here.
        ParseUser user = ParseUser.getCurrentUser();
        return user.getObjectId() + "/" + name;
    }

    public static File userDir(String path) {
        Context context = App.getInstance();
        // For example, path "media" for user id abc becomes <filesDir>/abc/media.
        path = FileUtil.userScopedPath(path);
        File dir = new File(context.getFilesDir(), path);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File userFile(String path, String basename) {
        Context context = App.getInstance();
        path = FileUtil.userScopedPath(path);
        File dir = new File(context.getFilesDir(), path);
        if (!dir.exists()) dir.mkdirs();
        // Only the parent folders are created, not the file itself.
        return new File(dir.toString(), basename);
    }

    public static byte[] readBytes(File file) throws IOException {
        try (FileInputStream fis = new FileInputStream(file)) {
            // The buffer is sized to the file's length at the moment of the call.
            byte[] buffer = new byte[(int) file.length()];
            fis.read(buffer, 0, buffer.length);
            return buffer;
        }
    }

    public static File writeBytes(File file, byte[]... bytes) throws IOException {
        // Truncates any existing file and writes the arrays in order, so writeBytes(f, a, b)
        // leaves a followed by b.
        try (FileOutputStream fos = new FileOutputStream(file, false)) {
            for (byte[] data : bytes) {
                fos.write(data);
            }
        }
        return file;
    }

    public static void collectFiles(File folder, Collection<File> files) {
        collectFilesOfType(folder, files, null);
    }

    public static void collectFilesOfType(File folder, Collection<File> files, String contains) {
        // A null collection makes the whole walk do nothing, while a folder that is not a
        // directory throws.
        if (files == null) return;

        if (!folder.isDirectory()) throw new RuntimeException("Folder must be directory. Received file");

        File[] subfiles = folder.listFiles();
        // listFiles returns null for an unreadable folder, and that folder is then skipped.
        if (subfiles == null) return;

        for (File file : subfiles) {
            if (file.isDirectory()) {
                collectFilesOfType(file, files, contains);
            } else {
                // The filter applies only when contains is non-empty, as a substring match on the
                // MIME type. For example, "image" keeps photo.jpg (image/jpeg) and drops clip.mp4.
                if (!TextUtils.isEmpty(contains)) {
                    String ext = getExtension(file);
                    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    // Files with an unknown type are kept, because a null type never reaches the
                    // continue.
                    if (type != null && !type.contains(contains)) continue;
                }
                files.add(file);
            }
        }
    }

    public static String getMimeType(File file) {
        String ext = getExtension(file);
        // Lowercasing lets PHOTO.JPG match; collectFilesOfType passes the extension without
        // lowercasing it.
        String lowercaseExt = ext.toLowerCase();
        return android.webkit.MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(lowercaseExt);
    }

    public static String getMimeTypeByName(String filename) {
        String ext = getExtension(filename);
        String lowercaseExt = ext.toLowerCase();
        return android.webkit.MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(lowercaseExt);
    }

    public static boolean isImage(File file) {
        String type = getMimeType(file);
        return type != null && type.contains("image");
    }

    public static boolean isImageName(String filename) {
        String type = getMimeTypeByName(filename);
        return type != null && type.contains("image");
    }

    public static boolean isVideo(File file) {
        String type = getMimeType(file);
        return type == null ? false : type.contains("video");
    }

    public static boolean isVideoName(String filename) {
        String type = getMimeTypeByName(filename);
        return type != null && type.contains("video");
    }

    public static String getExtension(File file) {
        return getExtension(file.getName());
    }

    public static String getExtension(String filename) {
        // A dot at index 0 counts as no extension, so ".nomedia" gives "" while "a.tar.gz" gives
        // "gz".
        int dot = filename.lastIndexOf(".");
        return (dot > 0) ? filename.substring(dot + 1) : "";
    }

    public static String getBaseName(File file) {
        String filename = file.getName();
        int dot = filename.lastIndexOf(".");
        // Unlike getExtension, a leading dot is treated as the separator here, so ".nomedia" gives
        // "".
        return (dot != -1) ? filename.substring(0, dot) : filename;
    }

    /**
     * This folder and the TRY_ME folder below are fixed, not scoped to a user, and are created on
     * demand.
     */
    public static File anonymousDir(Context context) {
        File dir = new File(context.getFilesDir(), "ANONYMOUS");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File tryMeDir(Context context) {
        File dir = new File(context.getFilesDir(), "TRY_ME");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

}
