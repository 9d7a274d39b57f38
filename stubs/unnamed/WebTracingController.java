// Stand-in for androidx webkit's TracingController.
package unnamed;

public abstract class WebTracingController {
}
