/*
 * Binds a group's messages to a list with five row layouts: own text, own file, others' text,
 * others' file and system notices, chosen by getItemViewType as an index into layoutIds.
 * Per-position click, action and long-click handlers route taps to the activity, and a shared
 * touch listener reports thumbnail touches. File rows load thumbnails through an image loader
 * backed by ThumbnailLoader and register their progress pie in progressViews under the message
 * key, exposed by getProgressViews. toggleSelection picks the single row whose sent time is shown.
 */
package me.ralsarel.activity.message;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.filippudak.ProgressPieView.ProgressPieView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import me.ralsarel.R;
import me.ralsarel.activity.contact.EmailContacts;
import me.ralsarel.mediafiles.ShareManager;
import me.ralsarel.model.Message;
import me.ralsarel.util.FileUtil;

public class MessageAdapter extends BaseAdapter {

    MessageActivity activity;

    /**
     * Indexed by view type: 0 own text, 1 own file, 2 other text, 3 other file, 4 notification;
     * the order must match getItemViewType and MessageViewHolder.
     */
    private int[] layoutIds = new int[] {
            R.layout.message_self_text,
            R.layout.message_self_item,
            R.layout.message_text,
            R.layout.message_item,
            R.layout.message_notification
    };

    /**
     * -1 means no row is selected, so no sent time is shown on any row.
     */
    private int selectedPosition = -1;

    /**
     * Listeners are cached per position so rebinding a row reuses the same instance instead of
     * allocating a new one.
     */
    private HashMap<Integer, View.OnClickListener> clickListeners = new HashMap<Integer, View.OnClickListener>();
    private HashMap<Integer, View.OnClickListener> actionListeners = new HashMap<Integer, View.OnClickListener>();
    private HashMap<Integer, View.OnLongClickListener> longClickListeners = new HashMap<Integer, View.OnLongClickListener>();

    /**
     * One shared instance serves every row, since it needs no position.
     */
    private View.OnTouchListener touchListener = new MessageTouchListener(this);

    private ThumbnailLoader thumbnailLoaderSource;
    private me.ixvalix.moreimages.ImageLoader imageLoader;

    /**
     * The same list is handed to the ThumbnailLoader in the constructor, so both resolve row
     * positions against one list.
     */
    private List<Message> messages;
    /**
     * Maps a key from getMessageKey to the pie currently bound to that message's row; rebinding
     * removes a pie's old entry before adding the new one.
     */
    private HashMap<String, ProgressPieView> progressViews = new HashMap<String, ProgressPieView>();

    public MessageAdapter(MessageActivity activity, List<Message> messages) {
        this.activity = activity;
        this.messages = messages;

        thumbnailLoaderSource = new ThumbnailLoader(messages);
        imageLoader = new me.ixvalix.moreimages.ImageLoader(thumbnailLoaderSource);
    }

    /**
     * Returns the cached ItemClickListener for the position, creating and caching one on first
     * use.
     */
    private View.OnClickListener getClickListener(int position) {

        View.OnClickListener listener;

        if (clickListeners.containsKey(position)) {
            listener = clickListeners.get(position);
        } else {
            listener = new ItemClickListener(this, position);
            clickListeners.put(position, listener);
        }

        return listener;
    }

    private View.OnClickListener getActionListener(final int position) {

        View.OnClickListener listener;

        if (actionListeners.containsKey(position)) {
            listener = actionListeners.get(position);
        } else {
            listener = new ItemActionListener(this, position);
            actionListeners.put(position, listener);
        }

        return listener;
    }

    private View.OnLongClickListener getLongClickListener(final int position) {

        View.OnLongClickListener listener;

        if (longClickListeners.containsKey(position)) {
            listener = longClickListeners.get(position);
        } else {
            listener = new ItemLongClickListener(this, position);
        }

        return listener;
    }

    /**
     * Choosing the selected position again clears it: toggling 3 then 3 leaves -1, toggling 3 then
     * 5 leaves 5. The change shows only when getView rebinds the rows.
     */
    public void toggleSelection(final int position) {

        if (selectedPosition != position) {
            selectedPosition = position;
        } else {
            selectedPosition = -1;
        }
    }

    public HashMap<String, ProgressPieView> getProgressViews() {
        return progressViews;
    }

    public me.ixvalix.moreimages.ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Must equal the number of layouts so that a recycled view passed to getView always has the
     * layout of its type.
     */
    @Override
    public int getViewTypeCount() {
        // message types: self-item, other-item, self-text, other-text, notification
        return layoutIds.length;
    }

    @Override
    public int getItemViewType(int position) {

        // message types: self-item, other-item, self-text, other-text
        int type;

        final Message message = messages.get(position);

        // The system check comes first, so a notice is type 4 even if it carries a file key.
        if (message.getSystem() != null) {
            type = 4;
        } else {
            // e.g. an own message with a file key gives 1; another member's plain text gives 2.
            if (Message.isFromCurrentUser(message)) {
                if (message.getFileKey() == null) {
                    type = 0;
                } else {
                    type = 1;
                }
            } else {
                if (message.getFileKey() == null) {
                    type = 2;
                } else {
                    type = 3;
                }
            }
        }

        return type;
    }

    @Override
    public boolean isEnabled(int position) {

        // Disabled rows are notices and file messages that have no objectId yet, are unseen, or
        // whose local share file is incomplete; text messages stay enabled.
        boolean enabled = true;

        final Message message = messages.get(position);

        if (message.getSystem() != null) {
            enabled = false;

        } else if (message.getFileKey() != null) {

            if (message.getObjectId() == null) {
                enabled = false;

            } else if (message.getSeen()) {
                File file = ShareManager.getShareFileForItem(message);
                // Enabled only when the local file is complete, e.g. 5000 of 5000 bytes; a partial
                // 3000 keeps the row disabled.
                enabled = file.length() == message.getSize();
            } else {
                enabled = false;
            }
        }

        return enabled;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        final int viewType = getItemViewType(position);
        final Message message = messages.get(position);

        MessageViewHolder holder;

        // A recycled view already carries the holder made for its layout, since the list only
        // passes views of the same view type.
        if (v == null) {
            v = View.inflate(activity, layoutIds[viewType], null);

            holder = new MessageViewHolder(v, viewType);
            v.setTag(holder);

        } else {
            holder = (MessageViewHolder) v.getTag();
        }

        // Listeners are reattached on every bind because a recycled row may have shown another
        // position.
        View.OnClickListener clickListener = getClickListener(position);
        View.OnLongClickListener longClickListener = getLongClickListener(position);

        if (holder.messageText != null) {
            holder.messageText.setOnClickListener(clickListener);
            holder.messageText.setOnLongClickListener(longClickListener);
        }

        if (holder.thumbnail != null) {
            holder.thumbnail.setOnClickListener(clickListener);
            holder.thumbnail.setOnLongClickListener(longClickListener);
            holder.thumbnail.setOnTouchListener(touchListener);
        }

        // Only own-message layouts have a remove icon; it triggers a resend through
        // ItemActionListener.
        if (holder.removeIcon != null) {
            holder.removeIcon.setOnClickListener(getActionListener(position));
        }

        // The holder looks up sentIcon and removeIcon for types 0 and 1; the sent icon marks a
        // message that already has an objectId.
        if (viewType == 0 || viewType == 1) {
            // self messages
            if (message.getObjectId() != null) {
                holder.sentIcon.setVisibility(View.VISIBLE);
            } else {
                holder.sentIcon.setVisibility(View.GONE);
            }

            // The remove icon is shown after an upload failed.
            if (message.isUploadFailed()) {
                holder.removeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.removeIcon.setVisibility(View.GONE);
            }
        }

        // Member count decides whether the sender name is shown: exactly two members is a pair
        // chat without names, and null members counts as 1, which still shows names.
        int groupSize;
        if (message.getGroup().getMembers() != null) {
            groupSize = message.getGroup().getMembers().size();
        } else {
            // getMembers() may be null
            groupSize = 1;
        }

        // Fill data.
        // self-text, other-text, notification:
        if (viewType == 0 || viewType == 2 || viewType == 4) {
            // For these types the message body is read from getLocalPath.
            if (message.getLocalPath() != null) {
                holder.messageText.setVisibility(View.VISIBLE);

                // Plain text for pair chats, own messages and notices; otherwise a bold sender
                // name in the sender's color is prepended, with color, name and body HTML-escaped
                // so characters such as < show literally instead of being parsed by Html.fromHtml.
                if (groupSize == 2 || Message.isFromCurrentUser(message)
                        || viewType == 4) {
                    holder.messageText.setText(message.getLocalPath());
                } else {
                    // prefix with sender name
                    Spanned text = Html.fromHtml(String.format("<font color=\"#%s\"><b>%s</b></font><br/>%s",
                            htmlEncode(message.getFrom().getString("color")),
                            htmlEncode(EmailContacts.getDisplayName(message.getFrom().getEmail())),
                            htmlEncode(message.getLocalPath())));
                    holder.messageText.setText(text);
                }
            } else {
                // text is null
                holder.messageText.setText("");
            }
        }

        if (viewType == 0 || viewType == 2) {
            // Time is shown only on the selected row; every other row hides it, which also resets
            // recycled rows.
            if (selectedPosition < 0) {
                holder.timeText.setVisibility(View.GONE);
            } else {
                if (selectedPosition != position) {
                    holder.timeText.setVisibility(View.GONE);
                } else {
                    holder.timeText.setVisibility(View.VISIBLE);
                    long time = message.getCreatedAt().getTime();
                    // e.g. the sent_date string followed by the abbreviated weekday, date and time
                    // the message was created.
                    String timeText = activity.getString(R.string.sent_date) + " "
                            + DateUtils.formatDateTime(activity, time, DateUtils.FORMAT_ABBREV_ALL
                            | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_WEEKDAY);

                    holder.timeText.setText(timeText);
                }
            }
        }

        // self-item, other-item
        if (viewType == 1 || viewType == 3) {

            // FIXME validate the logic below
            final String msgKey = getMessageKey(message);
            // A reused row's pie leaves the key of the message it showed before.
            progressViews.values().remove(holder.progressPie);
            // The pie is taken off whatever key it was registered under for a previous message,
            // then put under the current key.
            progressViews.put(msgKey, holder.progressPie);

            // add a pie progressbar for uploading/downloading
            final String key = message.getFileKey();

            // A self file shows progress only while it is neither uploaded nor failed.
            // Otherwise both indicators hide, with the pie at 100 once an objectId exists. A
            // received file shows progress until it is seen.
            if (key != null) {
                if (viewType == 1) {
                    final boolean uploaded = message.getObjectId() != null;

                    if (!uploaded && !message.isUploadFailed()) {
                        bindProgress(holder, message, key);
                    } else {
                        if (uploaded) {
                            holder.progressPie.setProgress(100);
                        }

                        holder.progressPie.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (message.getSeen()) {
                        holder.progressPie.setProgress(100);
                        holder.progressPie.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        bindProgress(holder, message, key);
                    }
                }

                // Thumbnails are requested by position; ThumbnailLoader resolves it against the
                // same message list.
                imageLoader.load(position, holder.thumbnail);

                // Video files get a play overlay; it is hidden explicitly otherwise so recycled
                // rows reset.
                if (FileUtil.isVideoName(message.getFileKey())) {
                    holder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.playIcon.setVisibility(View.GONE);
                }

            } else {
                // file is null
                holder.thumbnail.setImageDrawable(null);
            }
        }

        // other-item:
        if (viewType == 3) {
            // In other-file rows messageText holds only the sender header, which pair chats hide.
            if (groupSize == 2) {
                // no need to show name in pair chat
                holder.messageText.setVisibility(View.GONE);

            } else {
                String itemHead = String.format(
                        "<font color=\"#%s\"><b>%s</b></font>",
                        htmlEncode(message.getFrom().getString("color")),
                        htmlEncode(EmailContacts.getDisplayName(message.getFrom().getEmail())));

                holder.messageText.setText(Html.fromHtml(itemHead));
                holder.messageText.setVisibility(View.VISIBLE);
            }
        }

        return v;
    }

    private static String htmlEncode(final String value) {
        // Escapes HTML special characters; null stays null, which String.format then prints as the
        // text null.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * An unsaved message is tracked by its file key and a saved one by its objectId, so the
     * progressViews key changes once the message is saved.
     */
    public static String getMessageKey(final Message message) {

        String msgKey;

        final String objId = message.getObjectId();
        if (objId == null) {
            msgKey = message.getFileKey();
        } else {
            msgKey = objId;
        }

        return msgKey;
    }

    /**
     * Images use the plain progress bar; videos use the pie when a positive size is known, else
     * the bar. Other file names leave both indicators unchanged.
     */
    private void bindProgress(final MessageViewHolder holder, final Message message,
                              final String key) {
        if (FileUtil.isImageName(key)) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressPie.setVisibility(View.GONE);
        } else if (FileUtil.isVideoName(key)) {
            if (message.getSize() > 0) {
                holder.progressPie.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
            } else {
                holder.progressPie.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
