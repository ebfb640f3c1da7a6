/*
 * The title, message and summary as shown (plain or HTML-styled text).
 */
package model;

/**
 * Immutable holder of the three display texts; CharSequence lets styled text with spans pass
 * through unchanged, and the getters return exactly the references given to the constructor, null
 * included.
 */
public class StyleContent {
    private final CharSequence title;
    private final CharSequence message;
    private final CharSequence summary;

    public StyleContent(CharSequence title, CharSequence message, CharSequence summary) {
        this.title = title;
        this.message = message;
        this.summary = summary;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getMessage() {
        return message;
    }

    public CharSequence getSummary() {
        return summary;
    }
}
