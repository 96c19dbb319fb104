/*
 * Callback that ties the end of an operation to ThumbnailActivity's loading indicator. The
 * indicator is cleared the same way whether the operation delivers a result object or an
 * exception.
 */
package me.ralsarel.activity.files;

import me.ralsarel.util.Callback;

/**
 * Hides the loading indicator on both success and error. Text results are ignored.
 */
class HideLoadingCallback extends Callback {

    final ThumbnailActivity activity;

    HideLoadingCallback(ThumbnailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextResult(String text) {

    }

    @Override
    public void onResult(Object object) {
        activity.hideLoading();
    }

    @Override
    public void onError(Exception exception) {
        activity.hideLoading();
    }
}
