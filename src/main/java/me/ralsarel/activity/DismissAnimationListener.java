/*
 * Listens to the loading overlay's fade-out. When the fade ends, it posts the overlay's removal to
 * the main-thread handler rather than removing the view inside the callback. The start and repeat
 * callbacks do nothing.
 */
package me.ralsarel.activity;

import android.view.ViewGroup;
import android.view.animation.Animation;

import me.ralsarel.app.App;

/**
 * Handles post animation cleanup
 */
class DismissAnimationListener implements Animation.AnimationListener {
    final BaseActivity activity;
    final ViewGroup container;

    DismissAnimationListener(BaseActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        App.getMainHandler().post(new RemoveLoadingViewRunnable(DismissAnimationListener.this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
