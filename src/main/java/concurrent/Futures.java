/*
 * Waits on futures and turns their outcome into callbacks. getUninterruptibly blocks for a result
 * and ignores interrupts until it is done. FutureCallbackRunnable.run reads the future through it,
 * sends the value to onSuccess, and sends any failure to onFailure.
 */
package concurrent;

import checks.ClickableKt;

import text.ToStringHelper;

import sse.stream.Key;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import futures.FailureAwareFuture;

public final class Futures extends Key {

    public static <V> V getUninterruptibly(Future<V> future)
            throws ExecutionException {
        ClickableKt.checkState(future, "Future was expected to be done: %s", future.isDone());
        // Interrupts are recorded instead of rethrown, so the loop keeps calling get() until it
        // returns a value or throws ExecutionException.
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            // Restores the thread's interrupt flag on every exit path, including when
            // ExecutionException escapes, so callers can still see the interrupt.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static final class FutureCallbackRunnable<V> implements Runnable {
        public final Future<V> future;
        public final FutureCallback<? super V> callback;

        public FutureCallbackRunnable(ListenableFuture future, FutureCallback callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public final void run() {
            Future<V> localFuture = this.future;
            // True only when the future is a FailureAwareFuture; then a non-null getFailure()
            // result is reported without calling get().
            boolean wasCancelled = localFuture instanceof FailureAwareFuture;
            FutureCallback localCallback;
            if (wasCancelled) {
                Throwable t = ((FailureAwareFuture) localFuture).getFailure();
                if (t != null) {
                    localCallback = this.callback;
                    localCallback.onFailure(t);
                    return;
                }
            }

            Object intermediateResult;
            try {
                intermediateResult = Futures.getUninterruptibly(this.future);
            } catch (ExecutionException e) {
                // ExecutionException wraps the actual failure, so only its cause goes to
                // onFailure.
                localCallback = this.callback;
                localCallback.onFailure(e.getCause());
                return;
            } catch (Throwable t) {
                // Any other throwable from waiting, such as a CancellationException, goes to
                // onFailure unchanged.
                localCallback = this.callback;
                localCallback.onFailure(t);
                return;
            }
            // The callback's own exceptions are not routed to onFailure.
            localCallback = this.callback;
            localCallback.onSuccess(intermediateResult);
        }

        @Override
        public final String toString() {
            ToStringHelper helper = new ToStringHelper(FutureCallbackRunnable.class.getSimpleName());
            // Append the callback as an unnamed value.
            ToStringHelper.ValueHolder holder = new ToStringHelper.ValueHolder();
            // Links the new holder at the end of the helper's value list and moves the tail
            // pointer to it.
            helper.holderTail.next = holder;
            helper.holderTail = holder;
            holder.value = this.callback;
            return helper.toString();
        }
    }
}
