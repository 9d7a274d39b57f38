/*
 * Joins four parts; a null part is written as "null".
 */
package unnamed;

public final class StringHelpers {
    public static String concat(String first, Object second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
