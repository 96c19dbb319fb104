/*
 * Callback that starts MediaFileManager's background sync once the file metadata fetch started by
 * HomeActivity.initAfterLogin reports a result. Text results are ignored.
 */
package me.ralsarel.activity.home;

import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.util.Callback;

class InitCallback extends Callback {
    final HomeActivity activity;

    InitCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        MediaFileManager.startBackgroundSync();
    }

    @Override
    public void onTextResult(String result) {

    }

}
