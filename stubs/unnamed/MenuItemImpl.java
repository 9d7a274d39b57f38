// Stand-in for androidx appcompat's MenuItemImpl.
package unnamed;

public class MenuItemImpl {
}
