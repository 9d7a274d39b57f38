/*
 * Trims text with two index scans that meet in the middle, followed by one substring.
 */
package unnamed;

public final class StringTrimmer {
    /** Strips leading and trailing whitespace, as Character.isWhitespace sees it. */
    public static CharSequence trim(String text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        // The end > start guard stops this scan where the first one ended, so text that is all
        // whitespace yields empty text.
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }
}
