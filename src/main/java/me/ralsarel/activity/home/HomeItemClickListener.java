/*
 * Forwards a tap on a menu row to the fragment, passing only the row position, which
 * handleMenuItem maps to an action.
 */
package me.ralsarel.activity.home;

import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    HomeItemClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.handleMenuItem(position);
    }
}
