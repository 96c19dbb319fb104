/*
 * Pull-to-refresh pager that fetches messages older than the earliest one shown, in the
 * background, and prepends them on the UI thread. Refreshing is disabled once a batch has fewer
 * than 20 messages or nothing was fetched.
 */
package me.ralsarel.activity.message;

import android.os.AsyncTask;

import java.util.List;

import me.ralsarel.model.Message;
import me.ralsarel.util.Logger;

/* package */ class LoadMoreTask extends AsyncTask<Void, Void, Void> {

    final MessageActivity activity;
    private List<Message> olderMessages;

    LoadMoreTask(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // With an empty list there is no anchor date, so olderMessages stays null and paging
            // is turned off.
            if (activity.messages.size() > 0) {

                // messages are ordered from old to new
                Message lastOld = activity.messages.get(0);
                olderMessages = Message.fetchMessagesBefore(
                        lastOld.getCreatedAt(), activity.group);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        if (olderMessages != null) {
            activity.messages.addAll(0, olderMessages);
            // e.g. a batch of 12 means the start of the history was reached; exactly 20 leaves
            // loading enabled.
            if (olderMessages.size() < 20) {
                // all are loaded, disable future loading
                activity.refreshLayout.setEnabled(false);
            }

            Logger.log("next 20 size " + olderMessages.size());

        } else {
            activity.refreshLayout.setEnabled(false);
        }

        try {
            activity.refreshMessages();

            if (olderMessages != null) {
                // Keeps the previously first message in view: after prepending 20, index 20 is the
                // row that was on top.
                activity.messageList.setSelection(olderMessages.size());
            }

            activity.refreshLayout.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
