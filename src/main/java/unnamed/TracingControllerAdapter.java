/*
 * Holds a platform TracingController and a support-library boundary interface; both fields are
 * null until assigned.
 */
package unnamed;

import android.webkit.TracingController;

import org.chromium.support_lib_boundary.TracingControllerBoundaryInterface;

public final class TracingControllerAdapter extends WebTracingController
{
    public TracingController platformController;
    public TracingControllerBoundaryInterface boundaryController;
}
