/*
 * Task-backed call that removes the entry stored under featureKey from the connection's
 * registrations map. When no entry exists, it reports no required features and no auto-resolve,
 * and it completes the task with Boolean.FALSE. trackPending records nothing.
 */
package app.dispatch5;

public final class RemoveApiCall extends TypedApiCall {
    public final NullKey featureKey;

    public RemoveApiCall(NullKey key, com.google.android.gms.tasks.TaskCompletionSource task) {
        super(task);
        this.featureKey = key;
    }

    @Override
    public final boolean shouldAutoResolve(ClientConnection connection) {
        RegisteredListener registered = (RegisteredListener) connection.registrations.get(this.featureKey);
        if (registered != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final com.google.android.gms.common.Feature[] getRequiredFeatures(ClientConnection connection) {
        RegisteredListener registered = (RegisteredListener) connection.registrations.get(this.featureKey);
        if (registered != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final void doExecute(ClientConnection connection) {
        RegisteredListener removed = (RegisteredListener) connection.registrations.remove(this.featureKey);
        if (removed != null) {
            throw null;
        }
        // FALSE is the task's result when nothing was registered under the key.
        this.taskSource.trySetResult(Boolean.FALSE);
    }

    /**
     * Left empty, so this task never enters pendingTasks and cancelAll cannot fail it.
     */
    @Override
    public final void trackPending(PendingResultRegistry registry, boolean cancelable) {
    }
}
