package me.ralsarel.activity.note;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import me.ralsarel.R;

/**
 * Adapter responsible for the note color selection.
 */
class ColorAdapter extends BaseAdapter {

    /**
     * Lists the color swatches and marks the one at activity.colorIndex.
     */
    final NoteDetailActivity activity;
    private Context context;
    private ArrayList<ColorDrawable> colorDrawables;

    public ColorAdapter(NoteDetailActivity activity, Context context, ArrayList colorDrawables) {
        super();
        this.activity = activity;
        this.context = context;
        this.colorDrawables = colorDrawables;
    }

    public int getCount() {
        return this.colorDrawables.size();
    }

    public Object getItem(final int position) {
        return null;
    }

    public long getItemId(final int position) {
        return 0;
    }

    public View getView(final int position, View row, final ViewGroup parent) {
        ColorViewHolder holder;
        if (row == null) {
            // Inflated with no parent; the holder is kept in the row tag for reuse.
            row = View.inflate(this.context, R.layout.list_item_background, null);
            holder = new ColorViewHolder(this, row);
            row.setTag(holder);
        } else {
            holder = (ColorViewHolder) row.getTag();
        }

        holder.colorImage.setImageDrawable(colorDrawables.get(position));
        if (position == activity.colorIndex)
            holder.selectedMark.setVisibility(View.VISIBLE);
        else
            holder.selectedMark.setVisibility(View.INVISIBLE);

        // Set the view holder.
        this.activity.colorHolders[position] = holder;

        return row;
    }
}
