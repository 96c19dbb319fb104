/*
 * Looks up a string resource by name at runtime and gives null for an unknown name. The context
 * and package name are read once, when the class loads, so App.getInstance() must already return
 * the app by then.
 */
package me.ralsarel.util;

import android.content.Context;

import me.ralsarel.app.App;

public class StringResources {

    private static Context appContext = App.getInstance();
    private static String packageName = App.getInstance().getPackageName();

    public static String getStringByName(String name) {
        int resourceId = appContext.getResources().getIdentifier(name, "string", packageName);
        return resourceId == 0 ? null : appContext.getString(resourceId);
    }

}
