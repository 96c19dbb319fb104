/*
 * Caches the row views found in GroupAdapter.bindGroupView, kept as the row's tag so that recycled
 * rows skip findViewById.
 */
package me.ralsarel.activity.share;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    public TextView nameText;
    public TextView subtitleText;
    public TextView timestampText;
    public TextView badgeText;
    public TextView avatarText;
    ImageView avatarImage;
}
