/*
 * Sends a tap on a swipe menu button to the screen's delete confirmation for that row; which
 * button was tapped is not used.
 */
package me.ralsarel.activity.share;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final ShareFragment screen;

    MenuItemClickListener(ShareFragment screen) {
        this.screen = screen;
    }

    @Override
    public boolean onMenuItemClick(final int position, final SwipeMenu menu,
            final int index) {
        screen.confirmDelete(position);
        // Returning false lets the list close the swiped menu after the tap.
        return false;
    }
}
