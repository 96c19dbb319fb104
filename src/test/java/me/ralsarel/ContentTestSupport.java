/*
 * Test helpers that create signed-in accounts with keys, sign in through the real sign-in screen,
 * put a photo in the gallery, fake OpenGL ES 2 support and look up objects in S3. Screens started
 * through open are tracked in a shared static list. screens() gives a JUnit rule that clears
 * EventBus's default instance before each test and closes the tracked screens after it. account
 * records each e-mail's bcrypt salt, so signIn can put it back in Prefs later.
 */
package me.ralsarel;

import static me.ralsarel.activity.auth.AuthScreensTest.PASSWORD;
import static me.ralsarel.activity.auth.AuthScreensTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

import com.parse.ParseException;
import com.parse.ParseUser;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.ralsarel.activity.auth.AuthScreensTest;
import me.ralsarel.activity.auth.SignInActivity;
import me.ralsarel.config.ConfigHolder;
import me.ralsarel.model.AccountManager;
import me.ralsarel.s3.S3Storage;
import me.ralsarel.util.Prefs;
import me.ralsarel.util.RandomColors;

/**
 * Accounts with keys, signing in on the account's own device, and the screens' lifetimes for the
 * chat, vault and notes tests. The screens a test opens are closed after it, and EventBus starts
 * afresh for each test, as in a new process.
 */
public class ContentTestSupport {
    /**
     * Controllers of every screen started by open; closeAll destroys and empties them. The list is
     * static, so it spans tests until the rule's after clears it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Each account's salt, keyed by e-mail and read back by signIn; an e-mail missing from this
     * map gives a null salt.
     */
    private static final HashMap<String, String> salts = new HashMap<>();

    /** For a test class's @Rule: a fresh EventBus before each test, its screens closed after. */
    public static TestRule screens() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                // Clearing the private static defaultInstance by reflection makes the next
                // EventBus.getDefault build a new bus, so subscribers from the previous test are
                // gone.
                Field instance = EventBus.class.getDeclaredField("defaultInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            }

            @Override
            protected void after() {
                closeAll();
            }
        };
    }

    /** A fresh account, signed in, with its keys on the server as the first sign-in makes them. */
    public static ParseUser account() throws ParseException {
        String email = AuthScreensTest.newAccount();
        // The salt in Prefs right after sign-up is kept per e-mail, so signIn can restore it after
        // other accounts have been made.
        salts.put(email, Prefs.getString("BCRYPT_SALT"));
        // Keys are generated with PASSWORD, the same password signIn types.
        AccountManager.generateKeys(PASSWORD);
        ParseUser user = ParseUser.getCurrentUser();
        // the avatar colour the sign-up form sends (SignUpTask)
        user.put("color", RandomColors.randomColor());
        // save is a blocking server call, and a failure reaches the test as a ParseException.
        user.save();
        return user;
    }

    /** Signs in through the sign-in screen on the account's own device (its sign-up salt). */
    public static void signIn(ParseUser user) {
        // The previous user's screens are destroyed first, so only the sign-in screen is live for
        // this login.
        closeAll();
        // Puts this account's own salt back in Prefs before the screen opens.
        Prefs.putString("BCRYPT_SALT", salts.get(user.getEmail()));
        SignInActivity signIn = open(SignInActivity.class, new Intent().putExtra("showHome", false));
        ((EditText) signIn.findViewById(R.id.sign_in_email)).setText(user.getEmail());
        ((EditText) signIn.findViewById(R.id.sign_in_password)).setText(PASSWORD);
        signIn.findViewById(R.id.sign_in_submit).performClick();
        // Pumps the main looper until the screen finishes, which ends the sign-in.
        waitFor(signIn::isFinishing);
    }

    /** A photo in the phone's gallery, which the app may read (its storage permissions granted). */
    public static String photo(String name) throws Exception {
        // Both storage permissions are granted, so the app can read the file without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // mkdirs, because DCIM/Camera may not exist yet in the test's external storage.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 64x48 JPEG at quality 90, so it can be decoded.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** A device whose GPU does OpenGL ES 2, which GPUImage needs (the filter previews). */
    public static void gles2() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // 0x20000 puts major version 2 in the upper 16 bits and minor version 0 in the lower 16
        // bits, the encoding reqGlEsVersion uses.
        gles2.reqGlEsVersion = 0x20000;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setDeviceConfigurationInfo(gles2);
    }

    /**
     * Asks the S3 client of the app's TransferManager whether the key exists in the configured
     * bucket; this is a blocking request.
     */
    public static boolean inS3(String key) {
        return S3Storage.getTransferManager().getAmazonS3Client()
                .doesObjectExist(ConfigHolder.getConfig().getBucketName(), key);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup brings the screen to resumed and visible, and the controller is kept so closeAll
        // can run the rest of its lifecycle.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Only screens not yet destroyed go through pause, stop and destroy.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Emptied so a later closeAll does not touch the same controllers again.
        opened.clear();
    }
}
