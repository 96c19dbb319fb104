/*
 * Dialog button handler that deletes the message captured at construction through the activity,
 * whichever button index is passed.
 */
package me.ralsarel.activity.message;

import android.content.DialogInterface;

import me.ralsarel.model.Message;

/* package */ class DeleteMessageClickListener implements
        DialogInterface.OnClickListener {

    final MessageActivity activity;
    final Message message;

    /**
     * The message is fixed when the dialog is built, so the click acts on that message only.
     */
    DeleteMessageClickListener(final MessageActivity activity,
                               final Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteMessage(message);
    }
}
