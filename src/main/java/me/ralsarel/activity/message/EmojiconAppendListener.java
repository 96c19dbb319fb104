package me.ralsarel.activity.message;

import github.ankushsachdeva.emojicon.EmojiconGridView.OnEmojiconClickedListener;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

class EmojiconAppendListener implements OnEmojiconClickedListener {

    final MessageActivity activity;

    EmojiconAppendListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiconClicked(Emojicon emoji) {
        // Appends to the end of the field, regardless of cursor position.
        activity.inputField.append(emoji.getEmoji());
    }
}
