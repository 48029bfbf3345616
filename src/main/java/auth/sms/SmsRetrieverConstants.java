/*
 * SmsRetrieverConstants holds DEFAULT_FLAGS, which is fixed at 0 and is read by the callback stub.
 */
package auth.sms;

public final class SmsRetrieverConstants {
    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;

        SmsRetrieverConstants.class.getClassLoader();
    }
}
