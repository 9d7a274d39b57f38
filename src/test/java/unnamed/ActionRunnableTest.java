/*
 * Tests ActionRunnable, which takes an int code and a target and, when run on the calling thread,
 * performs the action the code selects on that target. The tests cover auto-scroll frames, dialog
 * dismissal, hover list refresh, fingerprint reset, a fragment view check, queued transactions,
 * soft input, toolbar menus and connection callbacks. They also cover a two-object constructor
 * that hands a target to a ConnectionOwner. Side effects are gathered in log and compared as one
 * ordered list.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.view.animation.*;
import android.view.inputmethod.*;
import androidx.appcompat.widget.*;
import java.lang.reflect.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<Object> log = new ArrayList<>();

    static void run(int code, Object target) {
        new ActionRunnable(code, target).run();
    }

    /**
     * Records stopDispatchingChanges and startDispatchingChanges so code 9 can be seen to bracket
     * each menu rebuild with them.
     */
    class Model extends com.android.internal.view.menu.MenuBuilder implements MenuModel {
        Model() { super(context); }
        public void stopDispatchingChanges() { log.add("stop"); }
        public void startDispatchingChanges() { log.add("start"); }
    }

    @Test
    public void autoScrollFrame() {
        var list = new HoverListView(context) {
            public void scrollListBy(int y) { log.add(y); }
            public boolean canScrollList(int direction) { return direction > 0; }
            public boolean onTouchEvent(MotionEvent e) { log.add("touch " + e.getAction()); return true; }
        };
        var auto = new AutoScroller(list);
        long now = AnimationUtils.currentAnimationTimeMillis();
        // For code 0, the scroller started 1000 ms ago, its last frame was 16 ms ago, and its
        // velocity is 2. The frame first sends a cancel touch event (action 3) because needsCancel
        // is set, then scrolls by 32, matching 16 ms times velocity 2.
        auto.animating = auto.needsCancel = true;
        auto.scroller.startTime = now - 1000;
        auto.scroller.deltaTime = now - 16;
        auto.scroller.velocity = 2;
        run(0, auto);
        assertEquals(List.of("touch 3", 32), log);
        // A deltaTime of 0 makes the frame throw IllegalStateException.
        auto.scroller.deltaTime = 0;
        assertThrows(IllegalStateException.class, () -> run(0, auto));
        // With a negative velocity, canScrollList reports false for that direction and the frame
        // stops animating.
        auto.scroller.velocity = -2;
        run(0, auto);
        assertFalse(auto.animating);
    }

    @Test
    public void dismissHoverFragmentTransaction() {
        var host = new DialogHost();
        host.dialog = new Dialog(context);
        host.dismissListener = log::add;
        // Code 1 dismisses the host's dialog and passes that dialog to dismissListener.
        run(1, host);
        var list = new HoverListView(context) {
            public void drawableStateChanged() { log.add("state"); }
        };
        list.hoverRunnable = () -> { };
        // Code 2 clears hoverRunnable and triggers drawableStateChanged, which logs "state".
        run(2, list);
        assertNull(list.hoverRunnable);
        var fragment = new HostFragment();
        // Code 4 does nothing while rootView is unset and throws IllegalStateException once a
        // rootView is attached.
        run(4, fragment);
        fragment.rootView = list;
        assertThrows(IllegalStateException.class, () -> run(4, fragment));
        var manager = new TransactionManager();
        manager.pending.add(() -> log.add("commit"));
        // Code 5 runs the manager's queued transactions, logging "commit".
        run(5, manager);
        assertEquals(List.of(host.dialog, "state", "commit"), log);
    }

    @Test
    public void fingerprintReset() {
        var dialog = new FingerprintDialog();
        // Code 3 without a hostContext only logs the message under the FingerprintFragment tag.
        // With a context it sets dialogState to 1 and the touch-sensor help message.
        run(3, dialog);
        assertEquals("Not resetting the dialog. Context is null.", ShadowLog.getLogsForTag("FingerprintFragment").get(0).msg);
        dialog.hostContext = context;
        run(3, dialog);
        assertEquals(1, dialog.dialogModel.dialogState);
        assertEquals("Touch the fingerprint sensor", dialog.dialogModel.helpMessage);
    }

    @Test
    public void postedValue() {
        var live = new ObservableValue();
        live.observer = log::add;
        live.postValue("a");
        live.postValue("b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("b"), log);
    }

    @Test
    public void softInputToolbarMenu() {
        var field = new SearchView.SearchAutoComplete(context);
        field.hasPendingShowSoftInputRequest = true;
        // Code 7 shows the soft keyboard and clears the pending-request flag.
        run(7, field);
        assertFalse(field.hasPendingShowSoftInputRequest);
        assertTrue(shadowOf(context.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        var toolbar = new Toolbar();
        run(8, toolbar);
        assertTrue(toolbar.overflowShown);
        boolean[] prepare = {true};
        var bar = new ToolbarBar();
        bar.menu = new Model();
        // The proxy callback answers onCreatePanelMenu by adding one item and returning true, and
        // answers any other call with prepare[0]. So code 9 keeps the item while prepare is true
        // and leaves the menu empty once it is false, each time between "stop" and "start".
        bar.windowCallback = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Window.Callback.class},
                (p, m, a) -> m.getName().equals("onCreatePanelMenu") ? ((Menu) a[1]).add("item") != null : prepare[0]);
        run(9, bar);
        assertEquals(1, bar.menu.size());
        prepare[0] = false;
        run(9, bar);
        assertEquals(0, bar.menu.size());
        assertEquals(List.of("stop", "start", "stop", "start"), log);
    }

    @Test
    public void connectionsAndUnknownCode() {
        var connection = new ClientConnection() {
            public void handle() { log.add("handle"); }
        };
        connection.client = log::add;
        // Code 10 calls handle on the connection. Code 11 tells the wrapped connection's client it
        // is disconnecting because it was signed out. Code 12 passes a status with code 4 to the
        // listener.
        run(10, connection);
        var wrapper = new ConnectionWrapper();
        wrapper.connection = connection;
        run(11, wrapper);
        var handler = new SignInHandler();
        handler.listener = status -> log.add(status.code);
        run(12, handler);
        var target = new ConnectionTarget();
        // The two-object constructor hands the target to the owner's handle; code 14 run on a
        // ConnectionTarget throws NullPointerException.
        new ActionRunnable(new ConnectionOwner() {
            public void handle(ConnectionTarget t) { log.add(t); }
        }, target).run();
        assertEquals(List.of("handle", connection.client.getClass().getName() + " disconnecting because it was signed out.", 4, target), log);
        assertThrows(NullPointerException.class, () -> run(14, target));
    }
}
