// Stand-in for androidx activity's ComponentActivity result registry.
package unnamed;

public class ComponentResultRegistry extends ResultRegistry {
}
