/*
 * Forwards scroll-limit and scroll-progress events unchanged to the platform
 * ScrollFeedbackProvider, which turns them into user feedback such as haptics.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackWrapper implements ScrollFeedback {
    public final ScrollFeedbackProvider provider;

    /**
     * One provider is created for this NestedScrollView and reused for every event.
     */
    public ScrollFeedbackWrapper(final NestedScrollView view) {
        this.provider = ScrollFeedbackProvider.createProvider(view);
    }

    @Override
    public final void onScrollLimit(final int inputDeviceId, final int source, final int axis, final boolean isStart) {
        this.provider.onScrollLimit(inputDeviceId, source, axis, isStart);
    }

    @Override
    public final void onScrollProgress(final int inputDeviceId, final int source, final int axis, final int deltaInPixels) {
        this.provider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
    }
}
