/*
 * Countdown that shows the remaining share of totalMillis on the timed media view's progress bar
 * and releases that view when time runs out.
 */
package me.ralsarel.activity.message;

import android.os.CountDownTimer;

class ProgressCountDownTimer extends CountDownTimer {

    final MessageActivity activity;
    final long totalMillis;

    ProgressCountDownTimer(MessageActivity activity,
                           long millisInFuture,
                           long countDownInterval,
                           long totalMillis) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.totalMillis = totalMillis;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // e.g. 3000 ms left of 10000 gives 30; multiplying before dividing keeps the integer
        // result exact.
        int progress = (int) (100 * millisUntilFinished / totalMillis);
        if (activity.timedMediaView != null)
            activity.timedMediaView.getProgressBar().setProgress(progress);
    }

    @Override
    public void onFinish() {
        if (activity.timedMediaView != null)
            activity.timedMediaView.release();

        // Clears the activity's timer reference once finished.
        activity.timer = null;
    }
}
