package recreate;

/**
 * Hands the token of the activity being recreated to its lifecycle callbacks, on the main thread
 * after the relaunch has been requested.
 */
public final class ActivityRunnable implements Runnable {
    private final RecreateHelper.LifecycleCallbacks callbacks;
    private final Object token;

    public ActivityRunnable(RecreateHelper.LifecycleCallbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.currentlyRecreatingToken = token;
    }
}
