/*
 * Thin renaming layer over HomeSection: each public method forwards straight to one HomeSection
 * method, so the listener, the selected index and the badges are all held by the superclass.
 */
package me.ralsarel.activity.home;

import me.ralsarel.widget.OnItemSelectedListener;

/**
 * Home's four tabs under the names HomeActivity uses; HomeSection draws them.
 */
public class TabsFragment extends HomeSection {

    public void setOnTabSelectedListener(OnItemSelectedListener listener) {
        setListener(listener);
    }

    public int getSelectedTab() {
        return getSelectedIndex();
    }

    /**
     * Fires the listener, as a tap would.
     */
    public void setSelectedTab(int index) {
        selectItem(index);
    }

    /**
     * A null text hides the badge.
     */
    public void setBadge(int index, String text) {
        setBadgeText(index, text);
    }
}
