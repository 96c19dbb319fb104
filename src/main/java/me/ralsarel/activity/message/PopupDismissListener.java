/*
 * Dismiss callback for a popup window; it holds the activity reference and takes no action when
 * the popup closes.
 */
package me.ralsarel.activity.message;

import android.widget.PopupWindow;

/* package */ class PopupDismissListener implements PopupWindow.OnDismissListener {

    final MessageActivity activity;

    PopupDismissListener(MessageActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onDismiss() {
	}
}
