// Stand-in for a Flutter embedding surface base class.
package unnamed;

public abstract class FlutterSurfaceBase {
}
