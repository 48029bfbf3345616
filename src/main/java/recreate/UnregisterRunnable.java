package recreate;

import android.app.Application;

/** Removes the recreation's lifecycle callbacks from the application once the recreate has run. */
public final class UnregisterRunnable implements Runnable {
    private final Application application;
    private final RecreateHelper.LifecycleCallbacks callbacks;

    public UnregisterRunnable(Application application, RecreateHelper.LifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
