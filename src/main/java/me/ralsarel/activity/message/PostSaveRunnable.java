package me.ralsarel.activity.message;

/* package */ class PostSaveRunnable implements Runnable {

    final SaveFileTask task;

    PostSaveRunnable(SaveFileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Passes the finished task's activity, file and message to sendMessage.
        task.activity.sendMessage(task.file, task.message);
    }
}
