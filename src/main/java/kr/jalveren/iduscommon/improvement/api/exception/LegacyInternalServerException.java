/*
 * A server exception built around a legacy error item, plus an optional extra payload, whose
 * message is taken from that item.
 */
package kr.jalveren.iduscommon.improvement.api.exception;

import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem;
import kr.jalveren.iduscommon.v2.api.exception.InternalServerException;

public class LegacyInternalServerException extends InternalServerException {
    public final LegacyErrorItem errorItem;
    public Object data;

    public LegacyInternalServerException(LegacyErrorItem errorItem) {
        this.errorItem = errorItem;
    }

    public LegacyInternalServerException(LegacyErrorItem errorItem, Object data) {
        this.errorItem = errorItem;
        this.data = data;
    }

    @Override
    public final String getMessage() {
        // A null item gives an empty message instead of throwing.
        return errorItem == null ? "" : errorItem.getMessage();
    }
}
