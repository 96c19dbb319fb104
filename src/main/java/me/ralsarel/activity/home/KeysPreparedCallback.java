/*
 * Callback for the end of key preparation. A result posts KeysLoadedEvent on the default EventBus,
 * refreshes the user, runs HomeActivity's post-login setup and processes pending media files, in
 * that order; a text result only hides the loading indicator.
 */
package me.ralsarel.activity.home;

import me.ralsarel.event.KeysLoadedEvent;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.model.AccountManager;
import me.ralsarel.util.Callback;

class KeysPreparedCallback extends Callback {
    final HomeActivity activity;

    KeysPreparedCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        de.greenrobot.event.EventBus.getDefault().post(new KeysLoadedEvent());
        AccountManager.refreshUser();
        activity.initAfterLogin();
        MediaFileManager.processPendingFiles();
    }

    @Override
    public void onTextResult(String result) {
        activity.hideLoading();
    }


}
