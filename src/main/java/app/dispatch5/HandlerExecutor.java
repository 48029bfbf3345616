/*
 * Executor that posts each runnable to an Android Handler's message queue. Mode 0 posts and
 * ignores the outcome. Any other mode rejects a null runnable and throws
 * RejectedExecutionException when post returns false.
 */
package app.dispatch5;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                // Post's boolean result is discarded in this mode, so a runnable the handler
                // refuses is dropped without any error.
                this.handler.post(runnable);
                return;
            default:
                // getClass() throws NullPointerException for a null runnable before anything is
                // posted.
                runnable.getClass();
                if (!this.handler.post(runnable)) {
                    throw new RejectedExecutionException(this.handler + " is shutting down");
                }
                return;
        }
    }
}
