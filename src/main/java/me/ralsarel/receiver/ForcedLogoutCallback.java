/*
 * Once the forced logout finishes, either answer restarts the app at SplashActivity: onTextResult
 * hands over to onResult, which starts the splash screen from the application context.
 */
package me.ralsarel.receiver;

import android.content.Intent;

import me.ralsarel.activity.auth.SplashActivity;
import me.ralsarel.app.App;
import me.ralsarel.util.Callback;

/**
 * After the logout a password change on another device forces, the launcher replaces the app's
 * screens, as the drawer's logout does (activity/home/LogoutCallback). The session is cleared
 * also when unsubscribing failed, so both answers show it.
 */
class ForcedLogoutCallback extends Callback {

    @Override
    public void onResult(Object result) {
        Intent intent = new Intent(App.getInstance(), SplashActivity.class);
        // NEW_TASK is required when starting from a non-activity context, and CLEAR_TASK drops
        // every screen of the old session, so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        App.getInstance().startActivity(intent);
    }

    @Override
    public void onTextResult(String result) {
        onResult(null);
    }
}
