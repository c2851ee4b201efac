/*
 * Read-only pair of a visibility flag and a text; nothing here assigns either field.
 */
package messenger.free.call.chat.social.data.search2;

public class SearchConfig {
    private boolean visible;
    private String text;

    public String getText() {
        return text;
    }

    public boolean isVisible() {
        return visible;
    }
}
