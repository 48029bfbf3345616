/*
 * Status listener that removes one pending result from its registry's pendingResults map when that
 * result completes, whatever the status. ApiCallRunner attaches it right after adding the entry.
 */
package app.dispatch5;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

public final class RemovalListener implements PendingResult.StatusListener {
    public final PendingResultRegistry owner;
    public final BasePendingResult result;

    public RemovalListener(PendingResultRegistry registry, BasePendingResult apiMethod) {
        this.owner = registry;
        this.result = apiMethod;
    }

    @Override
    public final void onComplete(Status status) {
        Map map = this.owner.pendingResults;
        Object obj = this.result;
        // Removing a key that is already gone returns null and changes nothing, so a repeated
        // completion has no further effect.
        map.remove(obj);
    }
}
