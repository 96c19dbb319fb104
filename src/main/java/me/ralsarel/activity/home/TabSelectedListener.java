/*
 * Adapter that forwards tab-bar selections to HomeActivity.selectTab.
 */
package me.ralsarel.activity.home;

import me.ralsarel.widget.OnItemSelectedListener;

class TabSelectedListener implements OnItemSelectedListener {
    final HomeActivity activity;

    TabSelectedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        // The position is passed through unchanged: 0 gallery, 1 capture, 2 device gallery, 3
        // chat.
        activity.selectTab(position);
    }


}
