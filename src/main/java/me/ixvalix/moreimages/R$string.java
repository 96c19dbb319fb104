/*
 * Integer resource identifiers for string resources, including the select prompt used as the
 * default title.
 */
package me.ixvalix.moreimages;

public final class R$string
{
    public static final int done = 0x7f070092;
    public static final int select = 0x7f07011f;
    public static final int hello_world = 0x7f0700c8;
    public static final int app_name = 0x7f07005d;

}
