// Stand-in for androidx activity's lifecycle glue that ties a back callback to its host.
package unnamed;

public final class LifecycleHelper {
    public static void addObserverForBackInvoker(BackInvokerHost host, BackCallback callback) {
        callback.setOnBackInvokedDispatcher(host.getOnBackInvokedDispatcher());
    }
}
