/*
 * Wraps one Exception, fixed at construction, for subscribers to read through getError.
 */
package me.ralsarel.event;

/** A failure of a background job. */
public class ErrorHolder {
    private final Exception error;

    public ErrorHolder(Exception error) {
        this.error = error;
    }

    public Exception getError() {
        return error;
    }
}
