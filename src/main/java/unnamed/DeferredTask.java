/*
 * Runnable that switches on kind to perform one of several deferred actions on target with
 * argument, so one class serves many posted callbacks. Kinds 0 to 5 are matched explicitly, and
 * any other kind passes argument as a Typeface to a FontCallback target.
 */
package unnamed;

import android.graphics.Typeface;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.argument;
        switch (i) {
            case 0:
                // Kind 0 runs the runnable, and the finally block schedules the next one even if
                // it throws.
                RunnableGuard runnableGuard = (RunnableGuard) obj;
                Runnable runnable = (Runnable) obj2;
                try {
                    runnable.run();
                    return;
                } finally {
                    runnableGuard.scheduleNext();
                }
            case 1:
                ValueHolder valueHolder = (ValueHolder) obj;
                ((Consumer) obj2).accept(valueHolder.value);
                return;
            case 2:
                LifecycleHelper.addObserverForBackInvoker((BackInvokerHost) obj, (BackCallback) obj2);
                return;
            case 3:
                ((MethodResult) obj).success((byte[]) obj2);
                return;
            case 4:
                ((MethodResult) obj).success((String) obj2);
                return;
            case 5:
                ((PendingResult) ((PendingResult) obj).delegate).success(obj2);
                return;
            default:
                ((FontCallback) obj).onTypefaceLoaded((Typeface) obj2);
                return;
        }
    }
}
