// Stand-in for swipemenulistview's SwipeMenuListView (com.baoyz.swipemenulistview, served by no
// registry): a ListView whose rows show a menu of buttons when swiped sideways; a tapped button
// is reported with the row's position and the button's index.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Unlike the library's list, this has no interpolator setters and no swipe or menu-state
 * listeners.
 */
public class SwipeMenuListView extends ListView {

    /** Swiping to the left opens the menu, which sits at the right end of the row. */
    public static final int DIRECTION_LEFT = 1;
    /** Swiping to the right opens the menu, which sits at the left end of the row. */
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        /** Returns false to close the menu, true to keep it open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int direction = DIRECTION_LEFT;
    SwipeMenuLayout openRow;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    /** The rest of the current gesture is taken by the swipe, not passed to the rows. */
    private boolean gestureTaken;

    /**
     * Only this constructor exists here; the library also offers one taking just a Context and one
     * taking a default style.
     */
    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    /** A new menu for a row of the given view type, filled by the creator. */
    SwipeMenu createMenu(int viewType) {
        SwipeMenu menu = new SwipeMenu(getContext());
        menu.setViewType(viewType);
        if (menuCreator != null) {
            menuCreator.create(menu);
        }
        return menu;
    }

    /**
     * Opens the menu of the row at position, as a swipe on it does, closing any other open one.
     * Returns the menu's buttons (child i is item i), or null when the row is not on screen or
     * its menu is empty.
     */
    public ViewGroup openMenu(int position) {
        // openMenu is not a library call; the library's smoothOpenMenu(position) animates the
        // opening and returns nothing.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (!(child instanceof SwipeMenuLayout)) {
            return null;
        }
        SwipeMenuLayout row = (SwipeMenuLayout) child;
        if (openRow != null && openRow != row) {
            closeMenu();
        }
        if (!row.open(direction)) {
            return null;
        }
        openRow = row;
        return row.getMenuView();
    }

    void closeMenu() {
        if (openRow != null) {
            openRow.close();
            openRow = null;
        }
    }

    /** A menu button was tapped: tell the listener, then close unless it asks to keep it open. */
    void onMenuItemClick(SwipeMenuLayout row, int index) {
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keepOpen) {
            closeMenu();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
            gestureTaken = false;
            if (openRow != null && openRow.position != downPosition) {
                // A touch outside the open row only closes its menu.
                closeMenu();
                gestureTaken = true;
            }
        } else if (action == MotionEvent.ACTION_MOVE && !gestureTaken) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                if (dx * direction < 0) {
                    gestureTaken = openMenu(downPosition) != null;
                } else if (openRow != null) {
                    closeMenu();
                    gestureTaken = true;
                }
                if (gestureTaken) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
            }
        }
        if (gestureTaken) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                gestureTaken = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
