/*
 * SaveCallback for HomeActivity's push-channel subscription. It logs the channel and prints any
 * error.
 */
package me.ralsarel.activity.home;

import com.parse.ParseException;
import com.parse.SaveCallback;

import me.ralsarel.util.Logger;

class SubscribeCallback implements SaveCallback {
    final HomeActivity activity;
    final String channel;

    SubscribeCallback(HomeActivity activity, String channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void done(ParseException e) {
        // The log line is written before e is checked, so it appears on failure too.
        Logger.log("Subscribed to channel " + channel);
        if (e != null) {
            e.printStackTrace();
        }
    }
}
