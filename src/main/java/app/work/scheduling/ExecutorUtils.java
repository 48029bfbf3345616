/*
 * Static helpers: two routines that shut down an executor and block until it ends, plus three
 * single-call wrappers for a crypto pattern, clearing a named preferences file and passing an int
 * to a consumer.
 */
package app.work.scheduling;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Build;


import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

public final class ExecutorUtils {
    public static MediaCodec.CryptoInfo.Pattern createEmptyCryptoPattern() {
        // Both block counts are zero, giving a pattern with no encrypt or skip blocks.
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void clearOAuthPreferences(Context context) {
        // Deletes the whole named preferences file from the given context rather than single keys;
        // this platform call exists from API level 24.
        context.deleteSharedPreferences("NaverOAuthLoginPreferenceData");
    }

    public static void awaitShutdown(ExecutorService executor) {
        // Above API level 23 the shared common pool is left running and the method returns at
        // once.
        if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated = executor.isTerminated();
        if (!terminated) {
            executor.shutdown();
            boolean interrupted = false;
            while (!terminated) {
                try {
                    // Waits in one-day slices and loops until termination is seen, so it can block
                    // for as long as tasks run.
                    terminated = executor.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        // The first interrupt forces shutdownNow once; later interrupts only keep
                        // the loop waiting.
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                // The interrupt that was swallowed while waiting is set again on the thread once
                // termination is reached.
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void awaitExecutorShutdown(ExecutorService executorService) {
        if (Build.VERSION.SDK_INT > 23 && executorService == ForkJoinPool.commonPool()) {
            return;
        }
        // Same steps as awaitShutdown, but anything other than a ThreadPoolExecutor, except the
        // common pool above API level 23, throws ClassCastException here.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) executorService;
        boolean terminated = executor.isTerminated();
        if (!terminated) {
            executor.shutdown();
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = executor.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException unused) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void acceptValue(IntConsumer intConsumer, int i) {
        intConsumer.accept(i);
    }
}
