package me.ralsarel.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Estimates keyboard height from how much of the root view is covered, and stores it under
 * KEYBOARD_HEIGHT.
 */
final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final View rootView;
    final Context context;

    KeyboardHeightListener(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        //r will be populated with the coordinates of your view that area still visible.
        rootView.getWindowVisibleDisplayFrame(r);

        // Example: root height 1920 px with a visible frame 1000 px tall gives 920.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);

        int statusBarHeight = 0;
        // Looks up the status bar height by resource name; it stays 0 when none is found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        // Taking off a 72 px status bar gives 848 px, which is then stored.
        heightDiff -= statusBarHeight;

        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            Prefs.putInt("KEYBOARD_HEIGHT", heightDiff);
        }
    }
}
