/*
 * Builds the swipe menu for each row type of the home list. Type 0 rows, which ItemAdapter gives
 * to albums whose id is NORMAL, get a rename button and a delete button. Type 1 rows get an empty
 * menu. SwipeMenuItemClickHandler receives each button by its index.
 */
package me.ralsarel.activity.home2;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

import me.ralsarel.R;
import me.ralsarel.util.ScreenUtil;

class SwipeMenuBuilder implements SwipeMenuCreator {
    final HomeFragment fragment;

    SwipeMenuBuilder(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        switch (menu.getViewType()) {
            case 0:
                // create Rename Item
                SwipeMenuItem renameItem = new SwipeMenuItem(fragment.activity);
                renameItem.setBackground(R.color.fillTransparent2);
                // set item width
                renameItem.setWidth(Math.round(ScreenUtil.dpToPx(fragment.activity, 90)));
                // set a icon
                renameItem.setIcon(R.drawable.ic_home_rename);
                // add to menu
                menu.addMenuItem(renameItem);

                // create Delete Item
                SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.activity);
                deleteItem.setBackground(android.R.color.holo_red_dark);
                // set item width
                deleteItem.setWidth(Math.round(ScreenUtil.dpToPx(fragment.activity, 90)));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_home_remove);
                // add to menu
                menu.addMenuItem(deleteItem);
                break;

            case 1:
                break;
        }
    }
}
