/*
 * Completion step that HomeFragment.refresh passes to loadItems; it scrolls the list to the end.
 */
package me.ralsarel.activity.home2;

class ScrollAfterLoad implements Runnable {
    final HomeFragment fragment;

    ScrollAfterLoad(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollToBottom();
    }
}
