/*
 * Fluent builder that shows a local reminder notification only when it is due. Each reminder type
 * keeps a JSON record in Prefs, under the type string as key, holding a launch count and the last
 * launch time. The setters only fill fields, and showIfDue() reads and updates that record.
 */
package me.ralsarel.reminder;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Date;

import me.ralsarel.util.Prefs;
import me.ralsarel.util.NotificationUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReminderBuilder {
    private String type;
    private int maxLaunches;
    private int intervalDays;
    private boolean skipped;
    private String message;

    public ReminderBuilder setType(String type){
        this.type = type;
        return this;
    }

    public ReminderBuilder setIntervalDays(int intervalDays){
        this.intervalDays = intervalDays;
        return this;
    }

    public ReminderBuilder setMaxLaunches(int maxLaunches){
        this.maxLaunches = maxLaunches;
        return this;
    }

    public ReminderBuilder setSkipped(boolean skipped){
        this.skipped = skipped;
        return this;
    }

    public ReminderBuilder setMessage(String message){
        this.message = message;
        return this;
    }

    public void showIfDue(){
        // A skipped reminder, or one with an empty type, neither shows anything nor touches its
        // stored record.
        if(skipped || TextUtils.isEmpty(type)) return;
        String val = Prefs.getString(type);
        try {
            long today = new Date().getTime();

            // The first call only writes a record with launches 1 and shows nothing. Later calls
            // compare against that record.
            if(!TextUtils.isEmpty(val)){
                JSONObject jsonObject = new JSONObject(val);
                int launches = jsonObject.getInt("launches");
                long lastLaunchedDate = jsonObject.getLong("lastLaunchedDate");
                // interval in days, less three hours
                long interval = intervalDays * 24L * 60 * 60 * 1000 - 10800000L;
                // The count is tested before it is incremented. With maxLaunches 3 the record goes
                // 1, 2, 3, 4 and the reminder shows on the three due calls after the first, then
                // never again. With maxLaunches 1 it shows once.
                if(launches <= maxLaunches && today >= (lastLaunchedDate + interval)) {
                    jsonObject.put("launches", ++launches);
                    jsonObject.put("lastLaunchedDate", today);
                    Prefs.putString(type, jsonObject.toString());
                    // Notify in notification center
                    Bundle reminderBundle = new Bundle();
                    reminderBundle.putString("action", "reminder");
                    reminderBundle.putString("type", type);
                    // The id derives from the type, so a newer reminder of the same type replaces
                    // the older notification instead of stacking beside it.
                    NotificationUtil.showNotificationWithId(type.hashCode(), message, reminderBundle);
                }
            }else{
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("launches", 1);
                jsonObject.put("lastLaunchedDate", today);
                Prefs.putString(type, jsonObject.toString());
            }
        } catch (JSONException e) {
            // A corrupt stored record is only printed. The reminder is not shown, and the bad
            // record stays in place.
            e.printStackTrace();
        }
    }
}
