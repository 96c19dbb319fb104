/*
 * Closes the image screen when the operation it is passed to reports a result, whatever that
 * result is. On failure it shows the error instead, and text results do nothing.
 */
package me.ralsarel.activity.show.image;

import me.ralsarel.util.Callback;

class FinishListener extends Callback {
    final ShowImageActivity activity;

    FinishListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object response) {
        activity.finish();
    }

    @Override
    public void onTextResult(String response) {

    }

    @Override
    public void onError(Exception error) {
        activity.showException(error);
    }
}
