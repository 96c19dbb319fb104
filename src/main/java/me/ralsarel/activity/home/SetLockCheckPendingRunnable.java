/*
 * Runnable bound to one HomeActivity; each run calls setLockCheckPending with true and never
 * clears the flag itself.
 */
package me.ralsarel.activity.home;

class SetLockCheckPendingRunnable implements Runnable {
    final HomeActivity activity;

    SetLockCheckPendingRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setLockCheckPending(true);
    }
}
