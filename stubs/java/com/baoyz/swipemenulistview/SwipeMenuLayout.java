// Part of the swipemenulistview stand-in (com.baoyz.swipemenulistview, served by no registry):
// one row of a SwipeMenuListView, the adapter's own row view over the row's swipe menu buttons.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

class SwipeMenuLayout extends FrameLayout {

    /** Passes a menu button's tap to the list, with the button's index. */
    private static final class ButtonClickListener implements OnClickListener {
        final SwipeMenuLayout row;
        final int index;

        ButtonClickListener(SwipeMenuLayout row, int index) {
            this.row = row;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            row.list.onMenuItemClick(row, index);
        }
    }

    final SwipeMenuListView list;
    private final LinearLayout menuView;
    private View content;
    SwipeMenu menu;
    int position;

    SwipeMenuLayout(Context context, SwipeMenuListView list) {
        super(context);
        this.list = list;
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        menuView.setVisibility(GONE);
        addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    View getContent() {
        return content;
    }

    ViewGroup getMenuView() {
        return menuView;
    }

    /** Shows content for the row at position, with buttons for each item of its menu. */
    void bind(View content, SwipeMenu menu, int position) {
        if (list.openRow == this) {
            list.closeMenu();
        }
        if (this.content != content) {
            if (this.content != null) {
                removeView(this.content);
            }
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            addView(content, 0);
            this.content = content;
        }
        this.menu = menu;
        this.position = position;
        menuView.removeAllViews();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            FrameLayout button = new FrameLayout(getContext());
            button.setBackground(item.getBackground());
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                button.addView(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            button.setOnClickListener(new ButtonClickListener(this, i));
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Shows the buttons at the side the row was swiped from and slides the content aside;
     * false when the row's menu has no buttons.
     */
    boolean open(int direction) {
        if (menu == null || menu.getMenuItems().isEmpty()) {
            return false;
        }
        int width = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            width += item.getWidth();
        }
        boolean fromRight = direction == SwipeMenuListView.DIRECTION_LEFT;
        ((LayoutParams) menuView.getLayoutParams()).gravity = fromRight ? Gravity.END : Gravity.START;
        menuView.setVisibility(VISIBLE);
        // The content jumps aside at once; the library's row slides it with a scroll animation and
        // follows the finger while it is dragged.
        content.setTranslationX(fromRight ? -width : width);
        return true;
    }

    void close() {
        // Closing is instant too, with no slide back.
        menuView.setVisibility(GONE);
        if (content != null) {
            content.setTranslationX(0);
        }
    }
}
