/*
 * SmsRetrieverCallbackBase is an empty abstract layer; onTransact casts to it before the narrower
 * cast to SmsRetrieverResultCallback.
 */
package auth.sms;

public abstract class SmsRetrieverCallbackBase extends SmsRetrieverCallbackStub {
}
