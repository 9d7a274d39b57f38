// Stand-in for androidx activity's OnBackPressedCallback.
package unnamed;

public interface BackCallback {
}
