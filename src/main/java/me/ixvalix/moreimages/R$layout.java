/*
 * Integer resource identifiers for the browser screen layout and one grid cell.
 */
package me.ixvalix.moreimages;

public final class R$layout
{
    public static final int activity_media_browser = 0x7f030022;
    public static final int square_cell = 0x7f03007a;
}
