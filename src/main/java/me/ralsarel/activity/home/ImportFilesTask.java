/*
 * Background step that brings files from the tryMe directory into the app. Each collected file is
 * decrypted with a fixed key decoded from Base64 into the anonymous directory under its own name.
 * The source is removed when decryption succeeds. The resulting paths are then posted to the main
 * thread, where DeliverFilesRunnable hands them to HomeActivity.
 */
package me.ralsarel.activity.home;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.ralsarel.app.App;
import me.ralsarel.crypto.Encryption;
import me.ralsarel.util.FileUtil;

class ImportFilesTask implements Runnable {
    final HomeActivity activity;

    ImportFilesTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<File> importFileList = new ArrayList<>();
        File tryMeDir = FileUtil.tryMeDir(this.activity);
        FileUtil.collectFiles(tryMeDir, importFileList);
        // With nothing collected, no key is decoded and nothing is posted, so pendingEvents is not
        // changed.
        if(importFileList.size() == 0) {
            return;
        }
        byte[] bytes = Base64.decode("BASE64_KEY_PLACEHOLDER", Base64.DEFAULT);
        String[] paths = new String[importFileList.size()];
        File anonymousDir = FileUtil.anonymousDir(activity);
        for (int i = 0; i < importFileList.size(); i++) {
            File encFile = importFileList.get(i);
            File result = new File(anonymousDir, encFile.getName());
            try {
                // The null last argument is passed through to decryptFile as given.
                Encryption.decryptFile(encFile, result, bytes, null);
                // The source is deleted only when decryption did not throw.
                encFile.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The path is recorded whether or not decryption succeeded, so paths always has one
            // entry per collected file.
            paths[i] = result.getAbsolutePath();
        }
        // Processing touches the activity's fields, so it is handed to the main handler.
        App.getMainHandler().post(new DeliverFilesRunnable(this, paths));
    }

}
