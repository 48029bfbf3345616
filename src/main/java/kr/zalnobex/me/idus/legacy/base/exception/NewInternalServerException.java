/*
 * Wraps an AbstractError as an InternalServerException and turns its raw string fields into typed
 * values: a numeric status code, an ExceptionType constant and a message, each with a fallback
 * when the error is null.
 */
package kr.zalnobex.me.idus.legacy.base.exception;

import kotlin.text.StringsKt;

import kr.zalnobex.me.idus.common.exception.InternalServerException;
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError;

public class NewInternalServerException extends InternalServerException {

    public final AbstractError error;

    public NewInternalServerException(AbstractError error) {
        this.error = error;
    }

    public final Integer getErrorCode() {
        if (error == null) {
            return 0;
        }
        // Falls back to 0 when the status code is missing or not numeric
        Integer code = error.getStrStatus() != null ? StringsKt.toIntOrNull(error.getStrStatus()) : null;
        // For example a status of "503" gives 503, while "5xx" or a null status gives 0.
        return code != null ? code : 0;
    }

    public final ExceptionType getExceptionType() {
        String errorType = error != null ? error.getErrorType() : null;
        ExceptionType exceptionType = null;

        if (errorType != null) {
            // valueOf needs the exact, case-sensitive constant name; any other text throws,
            // leaving exceptionType null so it becomes UNKNOWN below.
            try { exceptionType = ExceptionType.valueOf(errorType); } catch (Exception e) {}
        }

        return exceptionType != null ? exceptionType : ExceptionType.UNKNOWN;
    }

    @Override
    public final String getMessage() {
        if (error == null) {
            return "";
        }

        return error.getMessage();
    }

}
