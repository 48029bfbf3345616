package pending;

import java.util.concurrent.FutureTask;

/**
 * A started background task (ads.setup.BackgroundTask.start()): completes when its work has run,
 * and get() rethrows what the work threw.
 */
public class PendingTask extends FutureTask<Void> {

    public PendingTask(Runnable work) {
        super(work, null);
    }
}
