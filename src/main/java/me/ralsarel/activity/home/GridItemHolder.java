/*
 * Caches the icon, title and badge views of one inflated home tab, so HomeSection can restyle or
 * badge a tab without repeating the view lookups.
 */
package me.ralsarel.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.ralsarel.R;

class GridItemHolder {
    View itemView;
    ImageView icon;
    TextView title;
    TextView badge;

    public GridItemHolder(View view) {
        itemView = view;
        icon = ((ImageView) view.findViewById(R.id.tabIcon));
        title = (TextView) view.findViewById(R.id.tabLabel);
        badge = (TextView) view.findViewById(R.id.badge);
    }
}
