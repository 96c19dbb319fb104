/*
 * Holds the label and icon views of one menu row and is stored as the row's tag, so
 * HomeMenuAdapter can refill recycled rows without new lookups.
 */
package me.ralsarel.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.ralsarel.R;

class MenuItemHolder {
    public TextView label;
    public ImageView icon;

    public MenuItemHolder(View view){
        label = ((TextView) view.findViewById(R.id.label));
        icon = ((ImageView) view.findViewById(R.id.iconImage));
    }
}
