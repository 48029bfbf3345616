package ads.setup;

import pending.PendingTask;

/**
 * A unit of work run once off the calling thread: start() runs doWork() on a new thread and hands
 * back the pending task, so the caller can wait for it or report its failure.
 */
public abstract class BackgroundTask {

    /** The work itself; runs on the background thread. */
    public abstract void doWork();

    public final PendingTask start() {
        PendingTask task = new PendingTask(this::doWork);
        new Thread(task, getClass().getSimpleName()).start();
        return task;
    }
}
