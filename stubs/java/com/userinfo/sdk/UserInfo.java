// Stand-in for the crash SDK's user-info facade com.userinfo.sdk.UserInfo (served by no
// registry). Nothing is sent anywhere: each call is written to the log.
package com.userinfo.sdk;

import android.util.Log;

public final class UserInfo {

    private static final String TAG = "UserInfo";

    private UserInfo() {
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user identifier: " + identifier);
    }

    public static void setUserEmail(String email) {
        Log.i(TAG, "user email: " + email);
    }
}
