// Stand-in for androidx core's ListViewAutoScrollHelper: the state that one scroll frame reads.
package unnamed;

import android.widget.ListView;

public class AutoScroller {
    public final HoverListView targetView;
    public final ListView listView;
    public final ScrollAnimator scroller = new ScrollAnimator();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(HoverListView targetView) {
        this.targetView = targetView;
        this.listView = targetView;
    }

    /** True while the list can still scroll in the direction of the velocity. */
    public boolean shouldAnimate() {
        float velocity = scroller.velocity;
        return velocity != 0 && listView.canScrollList(velocity > 0 ? 1 : -1);
    }
}
