/*
 * Pending result whose result type is Status itself. createFailedResult returns the failure status
 * unchanged, so a failed result is simply that status.
 */
package app.dispatch5;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

    public StatusPendingResult(GoogleApiClient client) {
        super(client);
    }
}
