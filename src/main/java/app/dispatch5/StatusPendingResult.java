package app.dispatch5;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
    /**
     * On failure the result is the Status itself.
     */
    @Override
    public final bg.f_2 b(Status status) {
        return status;
    }

    public StatusPendingResult(bg.c_2 client) {
        super(client);
    }
}
