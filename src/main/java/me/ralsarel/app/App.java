/*
 * Offers static access to the Application instance, a main-thread Handler and the activity-resumed
 * flag. onCreate fills the instance and handler first. It then registers every ParseObject
 * subclass, which Parse requires before initialize, starts Parse and schedules the reminder.
 */
package me.ralsarel.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.parse.Parse;
import com.parse.ParseObject;

import me.ralsarel.R;
import me.ralsarel.model.Album;
import me.ralsarel.model.Contact;
import me.ralsarel.model.FileMeta;
import me.ralsarel.model.Group;
import me.ralsarel.model.GroupKey;
import me.ralsarel.model.InAppProduct;
import me.ralsarel.model.Invitation;
import me.ralsarel.model.Message;
import me.ralsarel.model.Note;
import me.ralsarel.reminder.ReminderAlarmReceiver;

/**
 * The app's Application: sets up Parse (local datastore, the model subclasses, the server named
 * in res/values/parse.xml). "Initialized" is true while one of the app's activities is resumed
 * (BaseActivity), so pushes notify only when no screen shows.
 */
public class App extends Application {
    /**
     * Null until onCreate runs.
     */
    private static App instance;
    private static Handler mainHandler;
    /**
     * Volatile, so a change made on one thread is seen at once by code reading it on another.
     */
    private static volatile boolean initialized;

    public static App getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        // Created lazily if code asks before onCreate. onCreate then replaces it with an equal
        // main-looper handler.
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void markInitialized() {
        initialized = true;
    }

    public static void clearInitialized() {
        initialized = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());

        // Must come before initialize for the local datastore to be active.
        Parse.enableLocalDatastore(this);
        ParseObject.registerSubclass(Album.class);
        ParseObject.registerSubclass(Contact.class);
        ParseObject.registerSubclass(FileMeta.class);
        ParseObject.registerSubclass(Group.class);
        ParseObject.registerSubclass(GroupKey.class);
        ParseObject.registerSubclass(InAppProduct.class);
        ParseObject.registerSubclass(Invitation.class);
        ParseObject.registerSubclass(Message.class);
        ParseObject.registerSubclass(Note.class);
        // The app id, client key and server URL come from string resources.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .enableLocalDataStore()
                .build());
        // the daily reminder check; it also arms the boot receiver that schedules it again
        new ReminderAlarmReceiver().schedule(this);
    }
}
