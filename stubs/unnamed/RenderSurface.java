// Stand-in for the Flutter embedding's render surface.
package unnamed;

public class RenderSurface {
}
