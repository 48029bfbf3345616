/*
 * Tracks outstanding pending results and task completion sources, each paired with a cancelable
 * flag, and fails them in bulk. cancelAll copies both maps under their own monitors, then fails
 * the copied entries after the locks are released. With forceAll true it fails all entries;
 * otherwise it fails only those flagged true.
 */
package app.dispatch5;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    /**
     * Weak keys let results that are otherwise unreferenced drop out by themselves. The
     * synchronized wrapper guards single calls only, so copying the map must hold its monitor, as
     * cancelAll does.
     */
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map pendingTasks = Collections.synchronizedMap(new WeakHashMap());

    public final void cancelAll(boolean forceAll, Status status) {
        HashMap hashMap;
        synchronized (this.pendingResults) {
            // The copy means completion listeners fired by the failures below, such as
            // RemovalListener removing its entry, never change a map while it is being iterated.
            hashMap = new HashMap(this.pendingResults);
        }
        HashMap hashMap2;
        synchronized (this.pendingTasks) {
            hashMap2 = new HashMap(this.pendingTasks);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            // For example, with forceAll false an entry stored as FALSE is skipped and one stored
            // as TRUE is failed. A result that is already ready is left as it is.
            if (forceAll || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (forceAll || ((Boolean) entry2.getValue()).booleanValue()) {
                ((com.google.android.gms.tasks.TaskCompletionSource) entry2.getKey()).trySetException(new ApiException(status));
            }
        }
    }
}
