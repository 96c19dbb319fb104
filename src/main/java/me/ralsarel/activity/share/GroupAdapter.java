/*
 * Adapts a list of Group objects to list rows, each showing a name, a colored avatar letter, a
 * subtitle, an unseen-count badge and a time. getView hands each group to bindGroupView, which is
 * public and static and needs no adapter instance. bindGroupView either reuses a recycled row
 * through its ViewHolder tag or inflates list_item_entry.
 */
package me.ralsarel.activity.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.model.Group;
import me.ralsarel.util.FileUtil;

public class GroupAdapter extends BaseAdapter {
    private Context context;
    private List<Group> groups;

    public GroupAdapter(Context context, List<Group> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    /**
     * Returns null for every position, so callers must read the group from their own list;
     * getItemId likewise returns 0 for every row.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (groups != null && groups.size() != 0) {
            Group group = groups.get(position);
            view = bindGroupView(context, group, convertView);
        }

        return view;
    }

    public static View bindGroupView(Context context, Group group, View view) {
        ViewHolder holder = null;
        // A recycled view is reused only when its tag is a ViewHolder; any other view, or none, is
        // replaced by a freshly inflated list_item_entry row.
        if (view == null || !(view.getTag() instanceof ViewHolder)) {
            view = View.inflate(context, R.layout.list_item_entry, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.contactName);
            holder.subtitleText = (TextView) view.findViewById(R.id.contactSnap);
            holder.timestampText = (TextView) view.findViewById(R.id.timestamp);
            holder.badgeText = (TextView) view.findViewById(R.id.notificationBadge);
            holder.avatarText = (TextView) view.findViewById(R.id.avatarText);
            holder.avatarImage = (ImageView) view.findViewById(R.id.avatarImage);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String displayName = group.getDisplayName();
        holder.nameText.setText(displayName);
        setAvatar(holder.avatarText, holder.avatarImage, displayName, group.getColor());

        // Subtitle priority: the last message's text if set, then the kind of the last file, then
        // the last-active time.
        String lastMessageText = group.getLastMessageText();
        // This update time feeds both the last-active fallback and the timestamp column, so
        // getUpdatedAt must not be null here.
        long time = group.getUpdatedAt().getTime();
        // A non-null but empty message text still takes priority, which leaves the subtitle blank.
        if (lastMessageText != null) {
            holder.subtitleText.setText(lastMessageText);
        } else {
            String fileName = group.getLastFileName();
            if (!TextUtils.isEmpty(fileName)) {
                if (FileUtil.isImageName(fileName)) {
                    holder.subtitleText.setText(R.string.picture);
                } else if (FileUtil.isVideoName(fileName)) {
                    holder.subtitleText.setText(R.string.video);
                } else {
                    // A file that is neither an image nor a video blanks the subtitle instead of
                    // falling back to the time.
                    holder.subtitleText.setText("");
                }
            } else {
                // The relative span, such as minutes or hours ago, is abbreviated and measured
                // against now at minute resolution, and follows the last_active string and a
                // space.
                String timeStr = context.getString(R.string.last_active) + " "
                        + DateUtils.getRelativeTimeSpanString(time,
                        new Date().getTime(), DateUtils.MINUTE_IN_MILLIS,
                        DateUtils.FORMAT_ABBREV_ALL);
                holder.subtitleText.setText(timeStr);
            }
        }

        // Zero hides the badge; any other count is shown as text, e.g. 7 becomes "7".
        int unseen = Group.getUnseenCount(group);
        if (unseen == 0) {
            holder.badgeText.setVisibility(View.GONE);
        } else {
            holder.badgeText.setVisibility(View.VISIBLE);
            holder.badgeText.setText(unseen + "");
        }

        // Absolute time of day in 12-hour form with abbreviated names, shown whichever subtitle
        // was chosen.
        int flags = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_SHOW_TIME;
        String timeStr = DateUtils.formatDateTime(context, time, flags);
        holder.timestampText.setText(timeStr);

        return view;
    }

    public static void setAvatar(TextView textView, ImageView imageView, String username, String color) {
        // The avatar letter is the first character upper-cased, so username must be non-empty;
        // color must be a string Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException.
        textView.setText(username.substring(0, 1).toUpperCase());
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(color));
        imageView.setImageDrawable(colorDrawable);
    }
}
