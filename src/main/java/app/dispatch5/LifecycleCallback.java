/*
 * Connects a host fragment's lifecycle to an ApiManager. On construction it registers with the
 * fragment. When the host starts or stops while the listener set is non-empty, it asks the manager
 * to register it. On destroy it clears the manager's active lifecycle and pending keys, but only
 * if it is still the active one.
 */
package app.dispatch5;

import com.google.android.gms.common.util.VisibleForTesting;

public final class LifecycleCallback extends ResolvingLifecycle {
    public final z0.b_2 listeners = new z0.b_2<>(0);
    public final ApiManager manager;

    @VisibleForTesting
    public LifecycleCallback(HostFragment fragment, ApiManager googleApiManager) {
        super(fragment);
        this.manager = googleApiManager;
        // Registering in the constructor means host events reach this object as soon as it exists.
        fragment.addCallback(this);
    }

    @Override
    public final void onHostStopped() {
        if (!this.listeners.isEmpty()) {
            this.manager.registerLifecycle(this);
        }
    }

    @Override
    public final void onHostStarted() {
        this.started = true;
        if (!this.listeners.isEmpty()) {
            this.manager.registerLifecycle(this);
        }
    }

    @Override
    public final void onHostDestroyed() {
        this.started = false;
        ApiManager apiManager = this.manager;
        apiManager.getClass();
        // The check and the clear both happen under the manager's static lock, so a different
        // lifecycle that has since become active keeps its state.
        synchronized (ApiManager.lock) {
            if (apiManager.activeLifecycle == this) {
                apiManager.activeLifecycle = null;
                apiManager.pendingKeys.clear();
            }
        }
    }
}
