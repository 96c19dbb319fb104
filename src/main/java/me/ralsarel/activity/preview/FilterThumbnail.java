/*
 * View holder for one strip entry: it sets the name label once from the FilterItem and keeps the
 * position and the mark view.
 */
package me.ralsarel.activity.preview;

import android.view.View;
import android.widget.TextView;

import me.ralsarel.R;

/**
 * One entry of the filter strip. selectedMark is its selection mark, not the item itself.
 */
public class FilterThumbnail {

    final View selectedMark;
    final int position;

    public FilterThumbnail(View item, FilterItem filterItem, int position) {
        this.position = position;
        // Null if the item layout has no view with that id, since findViewById returns null when
        // nothing matches.
        this.selectedMark = item.findViewById(R.id.selected_mark);
        ((TextView) item.findViewById(R.id.name)).setText(filterItem.name);
    }
}
