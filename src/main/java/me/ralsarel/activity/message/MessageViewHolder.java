/*
 * Caches the child views of one message row, looking up only those the layout for the given view
 * type uses. Views a type does not look up stay null, and MessageAdapter null-checks messageText,
 * thumbnail and removeIcon before binding them. The type numbers follow the order of
 * MessageAdapter's layoutIds.
 */
package me.ralsarel.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.filippudak.ProgressPieView.ProgressPieView;

import me.ralsarel.R;

/* package */ class MessageViewHolder {

    TextView timeText;
    TextView messageText;
    ImageView sentIcon;
    ImageView removeIcon;
    ImageView thumbnail;
    ImageView playIcon;

    ProgressBar progressBar;
    ProgressPieView progressPie;

    public MessageViewHolder(final View v, final int viewType) {

        if (viewType == 0 || viewType == 2) {
            timeText = (TextView) v.findViewById(R.id.txt_message_time);
        }

        if (viewType == 0 || viewType == 1) {
            sentIcon = (ImageView) v.findViewById(R.id.sent_icon);
            removeIcon = (ImageView) v.findViewById(R.id.icon_remove);
        }

        if (viewType == 1 || viewType == 3) {
            thumbnail = (ImageView) v.findViewById(R.id.item_thumbnail);
            playIcon = (ImageView) v.findViewById(R.id.video_play_icon);

            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            progressPie = (ProgressPieView) v.findViewById(R.id.progressPie);
        }

        // Every type except own files has messageText; in other-file rows it carries only the
        // sender header.
        if (viewType != 1) {
            messageText = (TextView) v.findViewById(R.id.txt_message);
        }
    }
}
