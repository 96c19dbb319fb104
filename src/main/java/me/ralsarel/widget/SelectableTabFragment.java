/*
 * Base fragment that fills a LinearLayout with one view per item and keeps a single selected
 * index. Subclasses supply the count, the views and the drawing of selected and deselected states.
 * At creation, the item matching getActiveIndex is drawn selected and the rest deselected. A click
 * on an item runs selectItem, which deselects every item, records and selects the new one, and
 * then tells the listener if one is set.
 */
package me.ralsarel.widget;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.ralsarel.R;

/**
 * Simple tab fragment for selecting one of your table items. You would need to track down the
 * position or index of item displays on screen
 * */
public abstract class SelectableTabFragment extends Fragment
{
    /**
     * Starts at 0 and is updated only by selectItem, so it does not follow getActiveIndex at
     * creation.
     */
    private int selectedIndex;

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    protected abstract int getItemCount();

    protected abstract View createItemView(int index, LayoutInflater inflater, LinearLayout parent);

    protected abstract void onItemSelected(int index);

    protected abstract int getActiveIndex();

    protected abstract void onItemDeselected(int index);

    private OnItemSelectedListener listener;

    public void setListener(OnItemSelectedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_selectable_tabs,
                container,
                false);
        addItemViews(inflater, rootView);
        return rootView;
    }

    public void selectItem(int index)
    {
        // Every item is deselected first, including the one about to be selected, so subclasses
        // only draw the new state.
        deselectAll();
        selectedIndex = index;
        onItemSelected(index);
        if (listener != null)
        {
            // The listener runs last, after the subclass has drawn the new selection.
            listener.onPositionSelected(index);
        }
    }

    private void deselectAll()
    {
        for (int i = 0; i < getItemCount(); i++)
        {
            onItemDeselected(i);
        }
    }

    private void addItemViews(LayoutInflater inflater, LinearLayout parent)
    {
        for (int i = 0; i < getItemCount(); i++)
        {
            View v = createItemView(i, inflater, parent);
            if (i == getActiveIndex())
            {
                // set as selected instead of deselected
                onItemSelected(i);
            }
            else
            {
                onItemDeselected(i);
            }

            // The tag holds the index for code that reads it from the view; the click listener
            // keeps its own copy.
            v.setTag(i);
            v.setOnClickListener(new ItemClickListener(this, i));
            parent.addView(v);
        }
    }
}
