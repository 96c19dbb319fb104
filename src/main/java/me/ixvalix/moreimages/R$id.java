/*
 * Integer identifiers for the image loader's view tag key, the grid and its cell views, and the
 * done menu action.
 */
package me.ixvalix.moreimages;

public final class R$id
{
    public static final int image_tag = 0x7f0e0005;
    public static final int more_action_done = 0x7f0e0161;
    public static final int more_grid_view = 0x7f0e0081;
    public static final int more_imageview = 0x7f0e014b;
    public static final int more_overlay_imageview = 0x7f0e014c;
    public static final int more_select_imageview = 0x7f0e014d;
}
