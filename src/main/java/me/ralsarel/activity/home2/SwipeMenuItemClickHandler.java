package me.ralsarel.activity.home2;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import me.ralsarel.cloud.Album;

class SwipeMenuItemClickHandler implements SwipeMenuListView.OnMenuItemClickListener {
    final HomeFragment fragment;

    SwipeMenuItemClickHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clicks are acted on only for cloud album rows; index follows the order SwipeMenuBuilder added
     * the menu items.
     */
    @Override
    public boolean onMenuItemClick(
            int position,
            SwipeMenu menu,
            int index) {

        // position indexes items directly, since the merge adapter wraps only ItemAdapter.
        final Album album = fragment.items.get(position);
        if (album instanceof me.ralsarel.model.Album) {
            me.ralsarel.model.Album cloudAlbum = (me.ralsarel.model.Album) album;

            switch (index) {
                // rename
                case 0:
                    fragment.renameAlbum(cloudAlbum);
                    break;
                // delete
                case 1:
                    fragment.confirmDelete(cloudAlbum);
                    break;
            }
        }

        // false: close the menu; true: not close the menu
        return false;
    }
}
