// Stand-in for androidx activity's back-press lambda.
package unnamed;

public interface BackPressCallback {
    void invoke();
}
