/*
 * Menu view that relays menu events to an optional listener. Item selections and menu state
 * changes pass through unchanged, and they are dropped while listener is null. The public listener
 * field is read once per event, so it can be set or cleared at any time.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

public final class MenuViewDelegate extends MenuViewBase implements MenuCallback {
    public MenuItemListener listener;

    public MenuViewDelegate(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override // unnamed.MenuCallback
    public final void onItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        MenuItemListener menuItemListener = this.listener;
        if (menuItemListener != null) {
            menuItemListener.onItemSelected(menuBuilder, menuItem);
        }
    }

    @Override // unnamed.MenuCallback
    public final void onMenuStateChanged(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl) {
        MenuItemListener menuItemListener = this.listener;
        if (menuItemListener != null) {
            menuItemListener.onMenuStateChanged(menuBuilder, menuItemImpl);
        }
    }

    @Override // unnamed.MenuViewBase
    public final MenuListView createMenuView(Context context, boolean flag) {
        // Each list view it creates gets this delegate as its hover listener, which ties hover
        // events back to the same object.
        HoverMenuListView listMenuView = new HoverMenuListView(context, flag);
        listMenuView.setHoverListener(this);
        return listMenuView;
    }
}
