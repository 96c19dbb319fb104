package me.ralsarel.activity.files;

import android.widget.ImageView;

/**
 * Child views of one grid cell, kept as its tag by ThumbnailGridAdapter.
 */
public class ThumbnailViewHolder {
    public ImageView imageView;
    public ImageView videoIcon;
    public ImageView checkIcon;
}
