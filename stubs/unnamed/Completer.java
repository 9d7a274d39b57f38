// Stand-in for a Flutter-side completer.
package unnamed;

public interface Completer {
    void complete(Object value);
}
