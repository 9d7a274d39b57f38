/*
 * BaseMap whose map starts with every entry of another BaseMap, copied by putAll.
 */
package unnamed;

public final class CopyMap extends BaseMap {
    public CopyMap(BaseMap baseMap) {
        baseMap.getClass();
        this.map.putAll(baseMap.map);
    }

    public CopyMap(int mask) {
        this(EmptyMaps.EMPTY);
    }
}
