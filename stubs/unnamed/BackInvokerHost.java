// Stand-in for androidx activity's back-invoker host (a component with an OnBackPressedDispatcher).
package unnamed;

public interface BackInvokerHost {
}
