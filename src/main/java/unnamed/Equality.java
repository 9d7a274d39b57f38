package unnamed;

/** The null-safe equality of ObjectUtils, under the name the watch code uses. */
public class Equality extends ObjectUtils {
}
