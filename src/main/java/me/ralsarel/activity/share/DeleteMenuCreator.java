/*
 * Builds the swipe menu for share list rows. Rows of view type 1 get a single red delete button
 * with an icon, and every other view type gets a menu with no items.
 */
package me.ralsarel.activity.share;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

import me.ralsarel.R;
import me.ralsarel.util.ScreenUtil;

class DeleteMenuCreator implements SwipeMenuCreator {
    final ShareFragment screen;

    DeleteMenuCreator(ShareFragment screen) {
        this.screen = screen;
    }

    @Override
    public void create(SwipeMenu menu) {
        switch (menu.getViewType()) {
            case 1:
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        screen.activity);
                deleteItem.setBackground(android.R.color.holo_red_dark);
                // The width is 90 dp turned into pixels and rounded, because setWidth takes whole
                // pixels.
                deleteItem.setWidth(Math.round(ScreenUtil.dpToPx(
                        screen.activity, 90)));
                deleteItem.setIcon(R.drawable.ic_action_delete);
                menu.addMenuItem(deleteItem);
                break;
        }
    }
}
