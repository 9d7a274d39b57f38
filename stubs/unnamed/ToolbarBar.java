// Stand-in for androidx appcompat's ToolbarActionBar: a window callback and the panel menu.
package unnamed;

import android.view.Menu;
import android.view.Window;

public class ToolbarBar {
    public Window.Callback windowCallback;
    public Menu menu;

    public Menu getMenu() {
        return menu;
    }
}
