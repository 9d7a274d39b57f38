// Stand-in for the Flutter engine's reply to one Dart call. With a delegate, success is posted to
// the main thread and handed on there; without one, the reply is kept for the Dart side to read.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class PendingResult implements DocumentCallback {
    public Object delegate;
    public boolean replied;
    public Object value;
    public String errorCode;
    public String errorMessage;
    public boolean notImplemented;

    @Override
    public void success(Object value) {
        if (delegate != null) {
            new Handler(Looper.getMainLooper()).post(new DeferredTask(this, 5, value));
            return;
        }
        replied = true;
        this.value = value;
    }

    @Override
    public void error(String code, String message, Object details) {
        replied = true;
        errorCode = code;
        errorMessage = message;
    }

    @Override
    public void notImplemented() {
        replied = true;
        notImplemented = true;
    }

    @Override
    public String toString() {
        if (!replied) {
            return "(no reply yet)";
        }
        if (notImplemented) {
            return "not implemented";
        }
        return errorCode != null ? "error " + errorCode + ": " + errorMessage : "success " + value;
    }
}
