/*
 * Runnable that hands its captured timestamp to the client's session timer and then clears the
 * session manager's pending task.
 */
package app.measurement;

public final class TimeoutTask implements Runnable {
    public final long timestamp;
    public final SessionManager owner;

    public TimeoutTask(SessionManager sessionManager, long timestamp) {
        this.timestamp = timestamp;
        this.owner = sessionManager;
    }

    @Override
    public final void run() {
        SessionManager sessionManager = this.owner;
        ((MeasurementClient) sessionManager.client).getSessionTimer().recordTimestamp(this.timestamp);
        // Cleared only after recordTimestamp returns, so if that call throws, pendingTask stays
        // set.
        sessionManager.pendingTask = null;
    }
}
