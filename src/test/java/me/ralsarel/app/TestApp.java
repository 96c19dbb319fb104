/*
 * Makes each Robolectric test start with Parse unset, so App.onCreate can run its full setup
 * again.
 */
package me.ralsarel.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.parse.Parse;

import java.lang.reflect.Method;

/**
 * Robolectric's stand-in for App in every test (it picks Test + the manifest's application class).
 * Robolectric makes a new App for each test in one process, while Parse is set up once per
 * process: Parse's process-wide state is dropped first, so App.onCreate sets it up afresh. As
 * the OS does at install, it grants the manifest's network permissions, which Parse checks.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            // Both methods are private, hence getDeclaredMethod with setAccessible, and both are
            // static, so invoke takes null as its target.
            for (String reset : new String[]{"destroy", "disableLocalDatastore"}) {
                Method method = Parse.class.getDeclaredMethod(reset);
                method.setAccessible(true);
                method.invoke(null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // super.onCreate runs last because it sets up Parse, and by then the permissions Parse
        // checks are already granted.
        super.onCreate();
    }
}
