// Stand-in for androidx appcompat's menu model: a Menu whose change notifications can be paused.
package unnamed;

import android.view.Menu;

public interface MenuModel extends Menu {
    void stopDispatchingChanges();

    void startDispatchingChanges();
}
