/*
 * A server exception built around an AbstractError, exposing its message, its reported status and
 * its error-type string turned into an ExceptionType.
 */
package kr.jalveren.iduscommon.improvement.api.exception;

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError;
import kr.jalveren.iduscommon.v2.api.exception.InternalServerException;

public class NewInternalServerException extends InternalServerException {
    public final AbstractError error;

    public final ExceptionType getExceptionType() {
        ExceptionType errorType = null;
        try {
            // valueOf throws for names that are not ExceptionType constants, and a null error
            // throws here too; both are caught, so either case ends as UNKNOWN.
            errorType = error.getErrorType() != null ? ExceptionType.valueOf(error.getErrorType()) : null;
        } catch (Exception e) {
        }
        return errorType == null ? ExceptionType.UNKNOWN : errorType;
    }

    @Override
    public final String getMessage() {
        return error == null ? "" : error.getMessage();
    }

    /**
     * The HTTP status the server reported in its error body, or null when there is none.
     */
    public final Integer getStatusCode() {
        return error == null ? null : error.getStatus();
    }

    public NewInternalServerException(AbstractError error) {
        this.error = error;
    }
}
