/*
 * Reports connectivity through the system ConnectivityManager, using the application instance as
 * context.
 */
package me.ralsarel.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import me.ralsarel.app.App;

public class NetworkUtil {

    public static NetworkInfo getActiveNetworkInfo() {
        Context context = App.getInstance();
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo activeNetwork = getActiveNetworkInfo();
        // With no active network the info is null and the result is false; a network that is still
        // connecting counts as connected.
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

}
