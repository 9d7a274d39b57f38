// Stand-in for androidx appcompat's ListPopupWindow: creates the list view of a popup menu.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public class MenuViewBase {
    public final Context context;

    public MenuViewBase(Context context, AttributeSet attributeSet, int defStyle) {
        this.context = context;
    }

    public MenuListView createMenuView(Context context, boolean hijackFocus) {
        return new MenuListView(context, hijackFocus);
    }
}
