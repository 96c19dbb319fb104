/*
 * Integer resource identifiers for the two activity margin dimensions.
 */
package me.ixvalix.moreimages;

public final class R$dimen
{
    public static final int activity_horizontal_margin = 0x7f090012;
    public static final int activity_vertical_margin = 0x7f090045;
}
