/*
 * Copies the ffmpeg raw resource into a bin folder under the app's files directory, marks it
 * executable, and runs commands as child processes. install stores the path that installBinary
 * returns in the static binaryPath, which getBinaryPath hands out. installBinary creates the
 * folder, deletes an old copy when asked to, and copies only when no file is there. copyRawFile
 * does the byte copy and a chmod to 0755, and makeExecutable then applies chmod 700. execCommand
 * does not depend on install and takes the full argument list.
 */
package me.ralsarel.binary;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.ralsarel.R;
import me.ralsarel.util.Logger;

public class FfmpegBinary {

    private static final String TAG = "FFMPEG";

    /**
     * Stays null until install has run. Because install checks it for null, a failed copy leaves
     * it null and the next install call tries again.
     */
    private static String binaryPath;

    /**
     * Does nothing after the first call that stored a path. With overwrite set, the copy already
     * on disk is replaced.
     */
    public static void install(Context context, boolean overwrite) throws IOException {
        if (binaryPath == null) {
            binaryPath = installBinary(context, R.raw.ffmpeg, "ffmpeg", overwrite);
            makeExecutable();
        }
    }

    public static String getBinaryPath() {
        return binaryPath;
    }

    /**
     * Returns the absolute path, or null when any exception is thrown along the way; the error is
     * logged and not rethrown. Without overwrite, an existing file is kept as it is, even if its
     * content differs from the resource.
     */
    private static String installBinary(Context context, int resid, String basename, boolean overwrite) {
        String path = null;

        try {
            File binDir = new File(context.getFilesDir(), "bin");
            if (!binDir.exists()) {
                binDir.mkdirs();
            }
            File bin = new File(binDir, basename);
            if (overwrite && bin.exists()) {
                bin.delete();
            }
            if (!bin.exists()) {
                // The copy happens only when no file exists at this point, either because none was
                // there or because the overwrite step just deleted it.
                copyRawFile(context, resid, bin, "0755");
            }

            path = bin.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "installBinary failed: " + e.getLocalizedMessage());
        }

        return path;
    }

    private static void copyRawFile(Context context, int resid, File file, String mode)
            throws IOException, InterruptedException {
        Logger.log("copy Raw file");
        final String abspath = file.getAbsolutePath();
        final FileOutputStream out = new FileOutputStream(file);
        final InputStream is = context.getResources().openRawResource(resid);

        // Copies in 1 KB chunks; the loop ends when read returns 0 or -1.
        byte buf[] = new byte[1024];
        int len;
        while ((len = is.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        out.close();
        is.close();

        // waitFor blocks until chmod finishes, so the mode is set before installBinary returns the
        // path.
        Process process = Runtime.getRuntime().exec("chmod " + mode + " " + abspath);
        process.waitFor();
    }

    private static void makeExecutable() throws IOException {
        // This chmod is not waited for, and it runs even when the file was already on disk and
        // nothing was copied.
        Runtime.getRuntime().exec("chmod 700 " + binaryPath);
    }

    /**
     * Runs the program with its arguments as given (no splitting on spaces), reads its output so
     * that it never blocks on a full pipe, and returns its exit status.
     */
    public static int execCommand(String... command) throws IOException, InterruptedException {
        // Error output is merged into standard output, so draining one stream empties both.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        InputStream out = process.getInputStream();
        byte[] buf = new byte[4096];
        while (out.read(buf) != -1) {
            // drained
        }
        return process.waitFor();
    }

}
