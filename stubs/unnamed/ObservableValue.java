// Stand-in for androidx lifecycle's LiveData: a value set on the main thread, or posted from any thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ObservableValue {
    public static final Object NOT_SET = new Object();
    public final Object lock = new Object();
    public Object pendingValue = NOT_SET;
    public Object value;
    public Consumer observer;

    public void postValue(Object value) {
        boolean schedule;
        synchronized (lock) {
            schedule = pendingValue == NOT_SET;
            pendingValue = value;
        }
        if (schedule) {
            new Handler(Looper.getMainLooper()).post(new ActionRunnable(6, this));
        }
    }

    public void setValue(Object value) {
        // No main-thread check here, unlike LiveData, whose setValue throws off the main thread.
        this.value = value;
        if (observer != null) {
            observer.accept(value);
        }
    }
}
