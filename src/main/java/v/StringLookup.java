package v;

/**
 * Text of the generated adapters' toString(). Each method takes the text's length and the text, and
 * returns the text as it is.
 */
public final class StringLookup {
    private StringLookup() {
    }

    public static String build(int length, String text) {
        return text;
    }

    public static String get(int length, String text) {
        return text;
    }
}
