// Stand-in for androidx's view-property-animator listener callbacks.
package unnamed;

public interface OverlayCallbacks {
    void onStarted();

    void onEnded();

    void onCancelled();
}
