/*
 * Callback contract for an action mode: create and prepare receive its menu, item clicks return a
 * boolean, and destroy ends the mode.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onActionItemClicked(ActionModeHandle actionModeHandle, MenuItem menuItem);

    boolean onCreateActionMode(ActionModeHandle actionModeHandle, Menu menu);

    void onDestroyActionMode(ActionModeHandle actionModeHandle);

    boolean onPrepareActionMode(ActionModeHandle actionModeHandle, Menu menu);
}
