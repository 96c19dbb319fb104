package me.ralsarel.activity.note;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import me.ralsarel.R;
import me.ralsarel.model.Note;

/**
 * Renders notes by position; the list is read live, so changes show after notifyDataSetChanged.
 */
public class NoteAdapter extends BaseAdapter {

    private List<Note> notes;
    private LayoutInflater inflater;

    public NoteAdapter(Context context, List<Note> notes) {
        super();
        this.notes = notes;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return notes.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Note note = notes.get(position);
        String title = note.getTitle();
        NoteViewHolder holder;

        // Rows are inflated once and reused through the holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_note, parent, false);
            holder = new NoteViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (NoteViewHolder) convertView.getTag();

        if (TextUtils.isEmpty(title))
            holder.titleText.setText("");
        else
            holder.titleText.setText(note.getTitle());

        String content = note.getContent();
        if (TextUtils.isEmpty(content))
            holder.contentText.setText("");
        else {
            // Long content is cut to 80 characters plus "...": a 100-character body shows as 83
            // characters.
            if (content.length() > 80)
                content = content.substring(0, 80) + "...";

            holder.contentText.setText(content);
        }
        String color = note.getColor();
        // Null and white both get the light grey "#f0f0f0" background, so plain notes stay
        // distinct from the page.
        if (color == null || "#ffffff".equalsIgnoreCase(color))
            holder.container.setBackgroundColor(Color.parseColor("#f0f0f0"));
        else
            holder.container.setBackgroundColor(Color.parseColor(color));

        return convertView;
    }
}
