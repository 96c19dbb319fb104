/*
 * Handles InputDialog's positive button: on a click it passes the field's current text to
 * callback.onResult as a String. With a null callback the click does nothing.
 */
package me.ralsarel.util;

import android.content.DialogInterface;
import android.widget.EditText;

final class InputClickListener implements DialogInterface.OnClickListener {

    final Callback callback;
    final EditText editText;

    InputClickListener(Callback callback, EditText editText) {
        this.callback = callback;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onResult(editText.getText().toString());
        }
    }
}
