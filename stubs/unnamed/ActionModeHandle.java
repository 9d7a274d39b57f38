// Stand-in for androidx appcompat's ActionMode.
package unnamed;

public class ActionModeHandle {
}
