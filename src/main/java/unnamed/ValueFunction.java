/*
 * A one-argument function over untyped values, such as JsonFileStore's reader and writer.
 */
package unnamed;

public interface ValueFunction {
    Object invoke(Object argument);
}
