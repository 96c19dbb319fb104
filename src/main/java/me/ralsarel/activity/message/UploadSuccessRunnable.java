package me.ralsarel.activity.message;

/**
 * Posted after a successful file upload to reset the input.
 */
class UploadSuccessRunnable implements Runnable {
    final FileUploadRunnable task;

    UploadSuccessRunnable(FileUploadRunnable task) {
        this.task = task;
    }

    public void run() {
        task.activity.resetInput();
    }
}
