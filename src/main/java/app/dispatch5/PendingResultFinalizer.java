/*
 * Holds a BasePendingResult, and when the garbage collector finalizes this holder, passes that
 * result's e field to the static BasePendingResult.g before the default finalization runs.
 */
package app.dispatch5;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultFinalizer {
    public final BasePendingResult pendingResult;

    public PendingResultFinalizer(BasePendingResult basePendingResult) {
        this.pendingResult = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.g(this.pendingResult.e);
        super.finalize();
    }
}
