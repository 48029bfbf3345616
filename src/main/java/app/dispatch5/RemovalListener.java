package app.dispatch5;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

/**
 * Removes one result from the registry's pending map when called back. Removing a key that is
 * already gone does nothing.
 */
public final class RemovalListener implements bg.d_2.a_2 {
    public final PendingResultRegistry owner;
    public final BasePendingResult result;

    public RemovalListener(PendingResultRegistry registry, yf.l_2 apiMethod) {
        this.owner = registry;
        this.result = apiMethod;
    }

    @Override
    public final void a(Status status) {
        Map map = this.owner.pendingResults;
        Object obj = this.result;
        map.remove(obj);
    }
}
