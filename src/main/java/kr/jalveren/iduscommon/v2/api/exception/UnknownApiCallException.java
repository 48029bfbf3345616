/*
 * Wraps any failure of an API call as its cause in a checked exception.
 */
package kr.jalveren.iduscommon.v2.api.exception;

public class UnknownApiCallException extends Exception {
    public UnknownApiCallException(Throwable t) {
        super(t);
    }
}
