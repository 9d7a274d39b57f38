// Stand-in for androidx appcompat's menu item hover listener.
package unnamed;

import android.view.MenuItem;

public interface MenuItemListener {
    void onItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuStateChanged(MenuBuilder menu, MenuItemImpl item);
}
