package auth.sms;

import dh.ResultHandler;

/**
 * Attaches itself under the result callback descriptor so enforceInterface in onTransact accepts
 * it.
 */
public final class SmsRetrieverResultCallback extends SmsRetrieverCallbackBase {
    public final ResultHandler callback;

    public SmsRetrieverResultCallback(ResultHandler callback) {
        super();
        this.callback = callback;
        this.attachInterface(this, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }
}
