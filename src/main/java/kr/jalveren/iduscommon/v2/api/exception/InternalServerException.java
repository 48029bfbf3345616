/*
 * Server errors whose subclasses must each supply their own message.
 */
package kr.jalveren.iduscommon.v2.api.exception;

public abstract class InternalServerException extends Exception {
    @Override
    public abstract String getMessage();
}
