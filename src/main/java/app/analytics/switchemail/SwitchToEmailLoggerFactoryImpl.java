package app.analytics.switchemail;

import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a new SwitchToEmailLogger for each call, tied to the lifecycle owner passed to create.
 */
public final class SwitchToEmailLoggerFactoryImpl implements SwitchToEmailLogger.Factory {
    @Override
    public final SwitchToEmailLogger create(LifecycleOwner lifecycleOwner) {
        return new SwitchToEmailLogger(lifecycleOwner);
    }
}
