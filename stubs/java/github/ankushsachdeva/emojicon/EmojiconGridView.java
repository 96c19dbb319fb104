// Stand-in for the emojicon library's EmojiconGridView (github.ankushsachdeva.emojicon, served
// by no registry): a grid of emoji; tapping one hands it to the OnEmojiconClickedListener.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

public class EmojiconGridView extends GridView {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    /** The emoji, each shown as large text. */
    private static final class EmojiAdapter extends BaseAdapter {
        final List<Emojicon> emojis;

        EmojiAdapter(List<Emojicon> emojis) {
            this.emojis = emojis;
        }

        @Override
        public int getCount() {
            return emojis.size();
        }

        @Override
        public Emojicon getItem(int position) {
            return emojis.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = (TextView) convertView;
            if (cell == null) {
                cell = new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }
            cell.setText(getItem(position).getEmoji());
            return cell;
        }
    }

    /** Hands the tapped emoji on. */
    private final class EmojiClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                listener.onEmojiconClicked(adapter.getItem(position));
            }
        }
    }

    /** The emoticons block of Unicode, U+1F600 to U+1F64F. */
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int LAST_EMOJI = 0x1F64F;

    private final EmojiAdapter adapter;
    private OnEmojiconClickedListener listener;

    EmojiconGridView(Context context) {
        super(context);
        List<Emojicon> emojis = new ArrayList<>();
        for (int codePoint = FIRST_EMOJI; codePoint <= LAST_EMOJI; codePoint++) {
            emojis.add(new Emojicon(new String(Character.toChars(codePoint))));
        }
        adapter = new EmojiAdapter(emojis);
        int cellWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics()));
        setColumnWidth(cellWidth);
        setNumColumns(AUTO_FIT);
        setAdapter(adapter);
        setOnItemClickListener(new EmojiClickListener());
    }

    void setOnEmojiconClickedListener(OnEmojiconClickedListener listener) {
        this.listener = listener;
    }
}
