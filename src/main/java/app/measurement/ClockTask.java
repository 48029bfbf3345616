/*
 * Delayed task that, on the scheduler's worker thread, stamps the current elapsed realtime first
 * on the owning activity timer and then on the client's session timer.
 */
package app.measurement;

import android.os.SystemClock;

public final class ClockTask extends DelayedTask {
    public final ActivityTimer owner;

    public ClockTask(ActivityTimer activityTimer, TaskContext taskContext) {
        super(taskContext);
        this.owner = activityTimer;
    }

    @Override
    public final void execute() {
        ActivityTimer activityTimer = this.owner;
        TaskScheduler taskScheduler = activityTimer.scheduler;
        taskScheduler.assertOnWorker();
        MeasurementClient measurementClient = (MeasurementClient) taskScheduler.host;
        // getClass() only forces a null check on the clock. The time is read from SystemClock
        // itself, and it is read twice, so the two stamps can differ slightly.
        measurementClient.clock.getClass();
        activityTimer.recordActivity(SystemClock.elapsedRealtime(), false, false);
        SessionTimer timer = measurementClient.getSessionTimer();
        measurementClient.clock.getClass();
        timer.recordTimestamp(SystemClock.elapsedRealtime());
    }
}
