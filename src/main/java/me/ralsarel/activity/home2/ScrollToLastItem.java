/*
 * Selects the list's last row so the list scrolls to the end; scrollToBottom posts it to the list
 * view.
 */
package me.ralsarel.activity.home2;

class ScrollToLastItem implements Runnable {
    final HomeFragment fragment;

    ScrollToLastItem(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void run() {
        fragment.listView.setSelection(fragment.listView.getCount() - 1);
    }
}
