package me.ralsarel.activity.message;

/**
 * Posted after a failed file upload.
 */
class UploadFailureRunnable implements Runnable {
    final FileUploadRunnable task;
    final Exception exception;

    UploadFailureRunnable(FileUploadRunnable task,
                          Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    public void run() {
        // Input is reset before the exception is shown.
        task.activity.resetInput();
        task.activity.showException(exception);
    }
}
