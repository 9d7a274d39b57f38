// Stand-in for androidx activity's SynchronousResult.
package unnamed;

public class ValueBox {
    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
