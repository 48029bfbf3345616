/*
 * Abstract checked exception whose subclasses must supply their own message text.
 */
package kr.zalnobex.me.idus.common.exception;

public abstract class InternalServerException extends Exception {

    /**
     * (non-Javadoc)
     * 
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public abstract String getMessage();
}
