/*
 * Describes an album's id, title, icon resource and background drawable.
 */
package me.ralsarel.cloud;

import android.graphics.drawable.Drawable;

public interface Album {

    public int getIconRes();

    public String getId();

    public Drawable getBackground();

    public String getTitle();
}
