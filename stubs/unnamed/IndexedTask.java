// Stand-in for a Flutter embedding task picked by index.
package unnamed;

public class IndexedTask {
    public final int index;
    public final Object target;

    public IndexedTask(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
