package me.ralsarel.activity.note;

import android.view.View;
import android.widget.ImageView;

import me.ralsarel.R;

/**
 * Caches a swatch row's image and selection mark.
 */
class ColorViewHolder {

    final ColorAdapter adapter;

    ImageView colorImage;
    View selectedMark;

    public ColorViewHolder(ColorAdapter adapter, View row) {
        this.adapter = adapter;

        this.colorImage = (ImageView) row.findViewById(R.id.color_iv);
        this.selectedMark = row.findViewById(R.id.selected_mark);
    }
}
