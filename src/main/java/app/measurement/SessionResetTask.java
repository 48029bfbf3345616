/*
 * Runnable that applies its captured session state at its captured timestamp through the session
 * manager and clears the manager's pending task. It then runs the event database's thread check
 * and prepare step before queuing an ActionTask built with 4.
 */
package app.measurement;

public final class SessionResetTask implements Runnable {
    public final SessionState target;
    public final long timestamp;
    public final SessionManager owner;

    public SessionResetTask(SessionManager sessionManager, SessionState sessionState, long timestamp) {
        this.target = sessionState;
        this.timestamp = timestamp;
        this.owner = sessionManager;
    }

    @Override
    public final void run() {
        long time = this.timestamp;
        SessionManager sessionManager = this.owner;
        sessionManager.applySession(this.target, false, time);
        // Cleared only after applySession returns, so if that call throws, pendingTask stays set.
        sessionManager.pendingTask = null;
        EventDatabase database = ((MeasurementClient) sessionManager.client).getEventDatabase();
        database.checkThread();
        database.prepare();
        database.runTask(new tasks.ActionTask(database, 4, null));
    }
}
