// Stand-in for androidx's value box handed to a Consumer.
package unnamed;

public class ValueHolder {
    public Object value;
}
