package me.ralsarel.activity.note;

import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {

    final NoteDetailActivity activity;

    ColorItemClickListener(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Holders can be null for rows never rendered.
        if (activity.colorHolders[activity.colorIndex] != null)
            activity.colorHolders[activity.colorIndex].selectedMark.setVisibility(View.INVISIBLE);

        activity.colorIndex = position;

        if (activity.colorHolders[activity.colorIndex] != null)
            activity.colorHolders[activity.colorIndex].selectedMark.setVisibility(View.VISIBLE);

        // position matches the colors index, since the adapter has one drawable per color.
        activity.setColor(activity.colors[position]);
    }
}
