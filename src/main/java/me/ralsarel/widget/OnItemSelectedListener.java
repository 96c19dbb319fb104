/*
 * Callback that receives the index a tab fragment has just selected.
 */
package me.ralsarel.widget;

public interface OnItemSelectedListener
{
    public void onPositionSelected(int position);
}
