// Stand-in for androidx's serial executor: runs queued tasks one after another.
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class RunnableGuard implements Executor {
    final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    final Executor executor;
    Runnable active;

    public RunnableGuard(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(new DeferredTask(this, 0, task));
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
