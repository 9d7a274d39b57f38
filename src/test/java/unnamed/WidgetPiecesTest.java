/*
 * Checks small androidx widget listeners against stub classes. These are an overlay animator
 * listener that either clears a layout's fling flag or forwards animation events, and a menu
 * delegate whose hover list forwards item events to a listener that may be set later. They also
 * cover a system-UI listener that shows the bars at once and hides them in a posted step, and a
 * close helper that rethrows I/O failures unchecked.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import androidx.appcompat.widget.*;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WidgetPiecesTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<Object> log = new ArrayList<>();

    @Test
    public void overlayListener() {
        var layout = new ActionBarOverlayLayout();
        layout.animatingForFling = true;
        new OverlayAnimatorListener(layout).onAnimationCancel(null);
        assertFalse(layout.animatingForFling);
        var listener = new OverlayAnimatorListener(new OverlayCallbacks() {
            public void onStarted() { log.add("start"); }
            public void onEnded() { log.add("end"); }
            public void onCancelled() { log.add("cancel"); }
        }, null);
        listener.onAnimationStart(null);
        listener.onAnimationEnd(null);
        listener.onAnimationCancel(null);
        assertEquals(List.of("start", "end", "cancel"), log);
    }

    @Test
    public void menuViewDelegate() {
        var delegate = new MenuViewDelegate(context, null, 0);
        var list = (HoverMenuListView) delegate.createMenuView(context, true);
        // No listener is set yet, so the delegate must accept this call without throwing.
        list.hoverListener.onMenuStateChanged(null, null);
        // The listener is assigned after the list was created, and the forwarded calls below still
        // reach it.
        delegate.listener = new MenuItemListener() {
            public void onItemSelected(MenuBuilder menu, MenuItem item) { log.add("selected"); }
            public void onMenuStateChanged(MenuBuilder menu, MenuItemImpl item) { log.add(item); }
        };
        var item = new MenuItemImpl();
        list.hoverListener.onMenuStateChanged(null, item);
        list.hoverListener.onItemSelected(null, null);
        assertEquals(List.of(item, "selected"), log);
    }

    @Test
    public void systemUiVisibility() {
        var activity = Robolectric.setupActivity(Activity.class);
        var view = new View(activity);
        activity.setContentView(view);
        var controller = new VisibilityController();
        new SystemUiVisibilityListener(controller, view).onSystemUiVisibilityChange(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // The change shows the system bars right away, and hiding them again is posted to the main
        // looper.
        assertTrue(controller.systemBarsShown);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.systemBarsShown);
    }

    @Test
    public void closeIfCloseable() {
        ClearableHolder.closeIfCloseable((Closeable) () -> log.add("closed"));
        var failure = new IOException();
        var thrown = assertThrows(RuntimeException.class, () -> ClearableHolder.closeIfCloseable((Closeable) () -> { throw failure; }));
        // The IOException is kept as the cause, so callers need no checked-exception handling.
        assertSame(failure, thrown.getCause());
        assertEquals(List.of("closed"), log);
    }
}
