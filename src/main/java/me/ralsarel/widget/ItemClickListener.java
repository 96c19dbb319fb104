/*
 * Click handler bound to one tab item view; it passes its fixed index to the owning fragment's
 * selectItem.
 */
package me.ralsarel.widget;

import android.view.View;

class ItemClickListener implements View.OnClickListener
{
    final SelectableTabFragment owner;
    final int position;

    ItemClickListener(SelectableTabFragment tabFragment, int position)
    {
        owner = tabFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        owner.selectItem(position);
    }
}
