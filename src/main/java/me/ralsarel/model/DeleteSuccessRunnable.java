/*
 * Reports a finished deletion by calling the task callback's onResult with null, posted to the
 * main handler.
 */
package me.ralsarel.model;

class DeleteSuccessRunnable implements Runnable {
    private final DeleteFilesTask task;

    DeleteSuccessRunnable(DeleteFilesTask deleteFilesTask) {
        task = deleteFilesTask;
    }

    @Override
    public void run() {
        task.callback.onResult(null);
    }
}
