/*
 * Appends each emoji picked in the emoji grid to the end of the activity's input field, not at the
 * cursor position.
 */
package me.ralsarel.activity.message;

/* package */ class EmojiconAppender implements github.ankushsachdeva.emojicon.EmojiconGridView.OnEmojiconClickedListener {

    final MessageActivity activity;

    EmojiconAppender(final MessageActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onEmojiconClicked(github.ankushsachdeva.emojicon.emoji.Emojicon emojicon) {
		activity.inputField.append(emojicon.getEmoji());
	}

}
