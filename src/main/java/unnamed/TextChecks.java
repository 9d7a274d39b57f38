/*
 * Text is blank when nothing remains after trimming; empty text counts.
 */
package unnamed;

public final class TextChecks {
    public static boolean isBlank(String text) {
        return StringTrimmer.trim(text).length() == 0;
    }
}
