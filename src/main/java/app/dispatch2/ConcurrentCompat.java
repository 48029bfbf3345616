/*
 * Small concurrency and locale helpers; the main one shuts an executor down and blocks until it
 * has terminated, keeping the caller's interrupt status intact.
 */
package app.dispatch2;

import android.os.Build;
import android.os.LocaleList;

import java.util.concurrent.ExecutorService;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ConcurrentCompat {

    public static CompletableFuture newFuture() {
        return new CompletableFuture();
    }

    public static boolean localeListEquals(Object other, LocaleList list) {
        return list.equals(other);
    }

    public static void shutdownAndAwait(ExecutorService executor) {
        // The SDK test comes first, so commonPool() is never called on API 23 or lower. Above
        // that, the common pool is skipped because shutdown does not stop it and awaitTermination
        // on it returns false, so the loop below would never end.
        if (Build.VERSION.SDK_INT <= 23 || executor != ForkJoinPool.commonPool()) {
            boolean terminated = executor.isTerminated();
            if (!terminated) {
                executor.shutdown();
                boolean interrupted = false;

                // Waits in one-day slices until termination. The first interrupt escalates to
                // shutdownNow, and later interrupts just retry the wait.
                while (!terminated) {
                    try {
                        terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            executor.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    // Restores the interrupt flag that the loop swallowed, so callers can still
                    // see it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
