package app.text.mapping;

import android.media.MediaCodec;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import calladapter.FutureCallAdapters;

import com.google.common.collect.ImmutableCollection;

import dragdrop.DragShadow;

import java.util.ArrayList;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import ly.img.android.pesdk.ui.panels.i_2;

import retrofit2.HttpException;

/**
 * Helpers for concurrency, collection and input APIs.
 */
public final class ConcurrencyCompat {

    /**
     * Maps to {@code view.startDragAndDrop(null, shadowBuilder, null, 0)}.
     */
    public static boolean startDrag(View view, DragShadow shadowBuilder) {
        return view.startDragAndDrop(null, shadowBuilder, null, 0);
    }

    /**
     * Removes, in place, every element the filter accepts.
     */
    public static void removeMatching(ArrayList list, i_2 filter) {
        list.removeIf(filter);
    }

    /**
     * Pattern for pattern-based encryption: blocksToEncrypt encrypted blocks followed by
     * blocksToSkip clear blocks, repeated.
     */
    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    /**
     * Maps to {@code Spliterators.spliterator(...)} with ordered, non-null and immutable characteristics.
     */
    public static Spliterator createSpliterator(ImmutableCollection collection) {
        return Spliterators.spliterator(collection, Spliterator.ORDERED | Spliterator.NONNULL |
                Spliterator.IMMUTABLE);
    }

    /**
     * Shuts an executor down, waits until it has terminated and restores the interrupt flag if waiting was
     * interrupted. The common fork-join pool is left alone.
     */
    public static void shutdownExecutor(ExecutorService executors) {
        // The common pool cannot be shut down, so waiting on it would never end; on newer API
        // levels it is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && executors == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated = executors.isTerminated();
        if (!terminated) {
            executors.shutdown();
            boolean interrupted = false;
            // Keeps waiting until termination even after an interrupt, so the caller only returns
            // once the executor has finished.
            while (!terminated) {
                try {
                    terminated = executors.awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    // On the first interrupt, running tasks are cancelled; later interrupts only
                    // keep the loop going.
                    if (!interrupted) {
                        executors.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                // Restores the interrupt status that the caught InterruptedException cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Maps to {@code context.completeExceptionally(httpException)}.
     */
    public static void completeExceptionally(FutureCallAdapters.RefundAccountChangeContent context,
                                             HttpException httpException) {
        context.completeExceptionally(httpException);
    }

    /**
     * Maps to {@code info.hintLocales = locales}.
     */
    public static void setHintLocales(EditorInfo info, LocaleList locales) {
        info.hintLocales = locales;
    }
}
