package me.ixvalix.moreimages;

import android.widget.ImageView;

/**
 * Holder for the views in the grid item
 */
class ViewHolder
{
    /**
     * Stored as the cell's tag so a reused cell skips the findViewById lookups.
     */
    public ImageView thumbnail;
    public ImageView overlay;
    public ImageView selectIndicator;
}
