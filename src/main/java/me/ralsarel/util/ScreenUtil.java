/*
 * Gives screen sizes in pixels and dp conversion, and watches the keyboard height until it is
 * stored.
 */
package me.ralsarel.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public class ScreenUtil {

    public static void watchKeyboardHeight(Context context, View rootView) {
        // The listener is added only while no KEYBOARD_HEIGHT is stored; once added, it stays
        // attached for every layout pass of that view.
        int height = Prefs.getInt("KEYBOARD_HEIGHT", -1);
        if (height == -1) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new KeyboardHeightListener(rootView, context));
        }
    }

    public static int getLongestSide() {
        return Math.max(getScreenWidth(), getScreenHeight());
    }

    public static int getScreenWidth() {
        // Width and height come from the current display metrics, so they depend on the current
        // orientation.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        // For example, 16 dp on a screen with density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, r.getDisplayMetrics());
    }

}
