/*
 * Checked exception that only wraps the cause given to its constructor.
 */
package kr.zalnobex.me.idus.common.exception;

public class UnknownApiCallException extends Exception {
    public UnknownApiCallException(Throwable cause) {
        super(cause);
    }
}
