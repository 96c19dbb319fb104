// Stand-in for swipemenulistview's SwipeMenuCreator (com.baoyz.swipemenulistview, served by no
// registry): fills the menu that a row of a SwipeMenuListView shows when swiped.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
