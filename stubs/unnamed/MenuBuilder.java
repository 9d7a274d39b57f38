// Stand-in for androidx appcompat's MenuBuilder.
package unnamed;

public abstract class MenuBuilder implements MenuModel {
}
