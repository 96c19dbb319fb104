package me.ralsarel.activity.note;

import android.view.View;
import android.widget.TextView;

import me.ralsarel.R;

/**
 * ViewHolder for note items in the note list.
 */
class NoteViewHolder {
    /**
     * Views for one listitem_note row, looked up once and reused across binds.
     */
    public View container;
    public TextView titleText;
    public TextView contentText;

    public NoteViewHolder(View view) {
        this.container = view.findViewById(R.id.answer_rl);
        this.titleText = (TextView) view.findViewById(R.id.answer_title_tv);
        this.contentText = (TextView) view.findViewById(R.id.answer_tv);
    }
}
