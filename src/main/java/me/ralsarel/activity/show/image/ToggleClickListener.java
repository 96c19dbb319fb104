package me.ralsarel.activity.show.image;

import android.view.View;

/**
 * Share-to-group button: any click calls openPurchaseScreen.
 */
class ToggleClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    ToggleClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPurchaseScreen();
    }
}
