// Stand-in for androidx.lifecycle's CreationExtras.Empty.
package unnamed;

public final class EmptyMaps {
    public static final BaseMap EMPTY = new BaseMap() {};
}
