package me.ralsarel.activity.home;

import me.ralsarel.event.KeysLoadedEvent;
import me.ralsarel.mediafiles.MediaFileManager;
import me.ralsarel.model.AccountManager;
import me.ralsarel.util.Callback;

class LoginCallback extends Callback {
    final HomeActivity activity;

    LoginCallback(HomeActivity activity) {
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
