/*
 * Maps the chosen dialog item to a self-destruct value, applies it to the group, sends the change
 * and refreshes the timer label.
 */
package me.ralsarel.activity.message;

import android.content.DialogInterface;

/* package */ class TimerOptionListener implements
        DialogInterface.OnClickListener {

    final MessageActivity activity;

    TimerOptionListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        final int DESTRUCTS[] = new int[] { 0, 2, 6, 10, 60, 600 };
        // e.g. item 3 gives 10 and item 0 gives 0; the index must be between 0 and 5.
        int destruct = DESTRUCTS[which];

        activity.group.setDestruct(destruct);
        activity.sendSelfDestructChange(destruct);

        activity.updateTimerLabel();
    }
}
