/*
 * Main-thread step that hands imported file paths to HomeActivity for processing. It first sets
 * the activity's pending counter to the number of files.
 */
package me.ralsarel.activity.home;

class DeliverFilesRunnable implements Runnable {

    final ImportFilesTask owner;
    final String[] files;

    DeliverFilesRunnable(ImportFilesTask owner, String[] files) {
        this.owner = owner;
        this.files = files;
    }

    @Override
    public void run() {
        // The counter must be set before processing starts, so that each FileProcessedEvent
        // decrements it toward zero.
        owner.activity.pendingEvents = files.length;
        owner.activity.processFiles(files, null, true);
    }
}
