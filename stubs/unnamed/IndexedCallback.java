// Stand-in for a Flutter embedding callback picked by index.
package unnamed;

public class IndexedCallback {
    public final int index;
    public final Object target;

    public IndexedCallback(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
