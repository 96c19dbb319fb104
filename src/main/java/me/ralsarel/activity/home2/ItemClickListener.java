/*
 * Forwards a tapped row's position to HomeFragment.openItem, which indexes items with it because
 * the list holds only ItemAdapter.
 */
package me.ralsarel.activity.home2;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    ItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openItem(position);
    }
}
