package unnamed;

/** The kotlinx flow collector, as the Java frames name it. */
public interface FlowCollector extends kotlinx.coroutines.flow.FlowCollector<Object> {
}
