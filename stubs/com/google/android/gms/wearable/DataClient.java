// Stand-in for Play services' DataClient: keeps the data items this device publishes, by path, for
// the paired nodes (here, whoever plays the watch) to read.
package com.google.android.gms.wearable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataClient {
    /** The published items: path to its latest bytes. */
    public final Map<String, byte[]> items = new ConcurrentHashMap<>();

    /** Publishes the bytes under the path, replacing the item there. */
    public void putDataItem(String path, byte[] data) {
        // The item is stored at once, while Play services takes a PutDataRequest and returns a
        // Task.
        items.put(path, data.clone());
    }
}
