/*
 * Keeps a reference to the message activity for the emoji popup's soft keyboard open and close
 * events.
 */
package me.ralsarel.activity.message;

/* package */ class EmojiconListener implements github.ankushsachdeva.emojicon.EmojiconsPopup.OnSoftKeyboardOpenCloseListener {

    final MessageActivity activity;

    EmojiconListener(final MessageActivity activity) {
        this.activity = activity;
    }
}
