// Stand-in for androidx appcompat's menu callback, the same listener as MenuItemListener.
package unnamed;

public interface MenuCallback extends MenuItemListener {
}
