// Stand-in for androidx appcompat's MenuDropDownListView: reports hovered items to its listener.
package unnamed;

import android.content.Context;

public class HoverMenuListView extends MenuListView {
    public MenuItemListener hoverListener;

    public HoverMenuListView(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
    }

    public void setHoverListener(MenuItemListener listener) {
        hoverListener = listener;
    }
}
