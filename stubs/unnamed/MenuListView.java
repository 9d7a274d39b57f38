// Stand-in for androidx appcompat's DropDownListView as a popup menu's list.
package unnamed;

import android.content.Context;

public class MenuListView extends HoverListView {
    public final boolean hijackFocus;

    public MenuListView(Context context, boolean hijackFocus) {
        super(context);
        this.hijackFocus = hijackFocus;
    }
}
