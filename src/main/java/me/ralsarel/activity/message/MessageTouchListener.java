/*
 * Reports each touch on a thumbnail to the activity's stopCountdownOnTouch and returns false so
 * click and long-click handling still run.
 */
package me.ralsarel.activity.message;

import android.view.MotionEvent;
import android.view.View;

/* package */ class MessageTouchListener implements View.OnTouchListener {

    final MessageAdapter adapter;

    MessageTouchListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		adapter.activity.stopCountdownOnTouch(event);
		return false;
	}
}
