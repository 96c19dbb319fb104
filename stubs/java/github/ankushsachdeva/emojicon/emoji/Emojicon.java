// Stand-in for the emojicon library's Emojicon (github.ankushsachdeva.emojicon.emoji, served by
// no registry): one emoji as the text it is typed as.
package github.ankushsachdeva.emojicon.emoji;

public class Emojicon {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
