/*
 * Integer resource identifier for the browser's options menu.
 */
package me.ixvalix.moreimages;

public final class R$menu
{
    public static final int menu_media_browser = 0x7f0f0007;
}
