/*
 * Allows an action at most once per interval, measured in milliseconds of
 * SystemClock.elapsedRealtime, which is not affected by wall-clock changes; the interval can be
 * changed at runtime under the same lock.
 */
package ads.setup;

import android.os.SystemClock;

import services.ServiceRegistry;

public final class RateLimiter {

    public long interval;

    /**
     * Starting at Long.MIN_VALUE makes the first tryAcquire succeed for any ordinary interval.
     */
    public long lastAcquired = Long.MIN_VALUE;
    public final Object lock = new Object();

    public RateLimiter(long interval) {
        this.interval = interval;
    }

    public final void setInterval(long interval) {
        synchronized (this.lock) {
            this.interval = interval;
        }
    }

    public final boolean tryAcquire() {
        synchronized (this.lock) {
            ServiceRegistry.INSTANCE.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // With interval 1000 and lastAcquired 5000, a call at 5500 fails because 6000 > 5500,
            // while a call at 6000 succeeds.
            if (this.lastAcquired + this.interval > elapsedRealtime) {
                return false;
            }
            this.lastAcquired = elapsedRealtime;
            return true;
        }
    }
}
