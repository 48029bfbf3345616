/*
 * Signals an internal server error described by a legacy error item, with an optional extra
 * payload in data, and reports the item's message as the exception message.
 */
package kr.zalnobex.me.idus.legacy.base.exception;

import kr.zalnobex.me.idus.common.exception.InternalServerException;
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem;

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
        // A null item yields an empty message rather than a NullPointerException.
        if (errorItem == null) {
            return "";
        }
        return errorItem.getMessage();
    }

}
