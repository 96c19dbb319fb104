/*
 * Plays the OS at start-up under Robolectric and records the first screen. It sends billing binds
 * to a BillingStandInService, then builds and sets up SplashActivity and drains the main looper.
 * It then walks the decor view and prints visible texts, and draws the same view into a PNG. The
 * billing registration comes before the activity is built, so that a bind made while the launcher
 * sets up is answered.
 */
package me.ralsarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.BillingStandInService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import me.ralsarel.activity.auth.SplashActivity;

/**
 * The host's part of the start (README): plays the OS, which binds the billing stand-in and
 * launches the launcher activity, then prints the texts the screen shows and saves a screenshot
 * to target/start-screen.png. Not one of the tests: run by name (-Dtest=StartHost).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {

    @Test
    public void start() throws Exception {
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending");
        // The shadow application answers a bindService with an equal intent by connecting to this
        // component and handing over this binder. The service is created once here, and every such
        // bind gets the binder from its onBind.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", BillingStandInService.class.getName()),
                Robolectric.buildService(BillingStandInService.class).create().get().onBind(billing));

        Activity launcher = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs what setup posted to the main looper, so the printed texts and the screenshot show
        // that work done.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = launcher.getWindow().getDecorView();
        System.out.println("Screen: " + launcher.getClass().getSimpleName() + " \"" + launcher.getTitle() + "\"");
        printTexts(screen);

        // The bitmap takes the decor view's laid-out size; createBitmap throws on a zero width or
        // height, so this relies on setup having laid the window out.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // A relative path, resolved against the JVM's working directory; opening the stream fails
        // if target is missing there.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument is ignored for PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first in child order, so texts print in view-tree order; a view that fails the check
     * is skipped together with all its children.
     */
    private static void printTexts(View view) {
        // on the screen: shown and inside it (a pager's next page is laid out beside it)
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels print; views with empty text
        // are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
