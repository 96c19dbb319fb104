/*
 * Finds a row's background, icon, title and count views once, when the row is inflated;
 * ItemAdapter keeps it in the row's tag and reuses it when the row is recycled.
 */
package me.ralsarel.activity.home2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.ralsarel.R;

/**
 * Designed to optimize ListView Cell
 * */
class ViewHolder {
    public View root;
    public ImageView thumbnail;
    public TextView title, count;

    public ViewHolder(View view) {
        this.root = view.findViewById(R.id.item_root);
        this.thumbnail = (ImageView) view.findViewById(R.id.home_item_icon);
        this.title = (TextView) view.findViewById(R.id.home_item_title);
        this.count = (TextView) view.findViewById(R.id.home_item_count);
    }
}
