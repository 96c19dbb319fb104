/*
 * Integer resource identifiers for the selected-item and video icons.
 */
package me.ixvalix.moreimages;

public final class R$drawable
{
    public static final int icon_selected = 0x7f020455;
    public static final int icon_video = 0x7f020456;
}
