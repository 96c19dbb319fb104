/*
 * Passes a long-pressed grid position to the fragment, which starts selection mode when that is
 * allowed.
 */
package me.ralsarel.activity.files;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ThumbnailGridFragment fragment;

    ItemLongClickListener(ThumbnailGridFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onItemLongClicked(position);
        // The fragment's own return value is not used here.
        return false;
    }
}
