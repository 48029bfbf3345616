/*
 * SmsRetrieverResultCallback holds the TaskCompletionSource that onTransact completes. It
 * registers its descriptor so enforceInterface and queryLocalInterface match this object.
 */
package auth.sms;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SmsRetrieverResultCallback extends SmsRetrieverCallbackBase {
    public final TaskCompletionSource callback;

    public SmsRetrieverResultCallback(TaskCompletionSource callback) {
        super();
        this.callback = callback;
        this.attachInterface(this, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }
}
