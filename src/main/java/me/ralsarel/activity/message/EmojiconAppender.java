package me.ralsarel.activity.message;

/* package */ class EmojiconAppender implements github.ankushsachdeva.emojicon.f {

    final MessageActivity activity;

    EmojiconAppender(final MessageActivity activity) {
        this.activity = activity;
    }

	@Override
	public void a(github.ankushsachdeva.emojicon.a.a_2 emojicon) {
		// TextView.append adds at the end of the input, not at the cursor.
		activity.messageInput.append(emojicon.a());
	}

}
