/*
 * Hands a failed deletion's exception to the task callback's onError. The task posts it to the
 * main handler only when a callback exists.
 */
package me.ralsarel.model;

class DeleteErrorRunnable implements Runnable {

    private final DeleteFilesTask task;
    private final Exception error;

    DeleteErrorRunnable(DeleteFilesTask deleteFilesTask, Exception e) {
        this.task = deleteFilesTask;
        this.error = e;
    }

    @Override
    public void run() {
        task.callback.onError(error);
    }
}
