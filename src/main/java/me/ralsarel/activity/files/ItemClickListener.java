/*
 * Passes a tapped grid position to the fragment, which toggles its selection in selection mode and
 * opens it otherwise.
 */
package me.ralsarel.activity.files;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ThumbnailGridFragment fragment;

    ItemClickListener(ThumbnailGridFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onItemClicked(position);
    }
}
