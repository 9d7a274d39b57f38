// Stand-in for Flutter's view matcher.
package unnamed;

public interface ViewMatcher {
    boolean matchesAnyClass(android.view.View view);
}
