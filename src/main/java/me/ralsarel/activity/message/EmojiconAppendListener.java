package me.ralsarel.activity.message;

import github.ankushsachdeva.emojicon.f;
import github.ankushsachdeva.emojicon.a.a_2;

class EmojiconAppendListener implements f {

    final MessageActivity activity;

    EmojiconAppendListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 emoji) {
        // Appends to the end of the field, regardless of cursor position.
        activity.inputField.append(emoji.a());
    }
}
