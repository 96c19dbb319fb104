/*
 * Shows a dialog with a single text field and hands the entered text to a Callback through
 * InputClickListener when OK is pressed. Only the last dialog is kept, in a static field, so each
 * new request dismisses the previous one.
 */
package me.ralsarel.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import me.ralsarel.R;

public class InputDialog {

    /**
     * Holds the last dialog created, whatever its activity, and keeps the reference after that
     * dialog closes.
     */
    private static AlertDialog dialog;

    public static void showInput(Activity activity, int title, int inputType, Callback callback) {
        showInputWithText(activity, title, inputType, null, callback);
    }

    public static void showInputWithText(final Activity activity, int title, int inputType, String text, final Callback callback) {
        // The dismiss runs before the finishing check, so a call for a finishing activity still
        // closes the old dialog.
        if (dialog != null) dialog.dismiss();

        if (activity.isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);

        final EditText editText = new EditText(activity);
        editText.setInputType(inputType);
        if (text != null) {
            editText.setText(text);
        }
        editText.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT));
        builder.setView(editText);

        builder.setPositiveButton(R.string.ok, new InputClickListener(callback, editText)).
                setNegativeButton(R.string.cancel, null);

        dialog = builder.create();
        dialog.show();
    }
}
