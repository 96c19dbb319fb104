/*
 * Receives either a result object or text; onError does nothing unless a subclass overrides it.
 */
package me.ralsarel.util;

public abstract class Callback {

    public abstract void onResult(Object result);
    public abstract void onTextResult(String result);
    public void onError(Exception e) {}

}
