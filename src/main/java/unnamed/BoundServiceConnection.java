/*
 * Abstract base that combines ConnectionAware with Android's ServiceConnection and adds no
 * members.
 */
package unnamed;

import android.content.ServiceConnection;

public abstract class BoundServiceConnection implements ConnectionAware, ServiceConnection {
}
