/*
 * SmsRetrieverServiceProxy wraps the service binder and hands it back from asBinder(); the client
 * creates it when no local interface exists.
 */
package auth.sms;

import android.os.IBinder;
import android.os.IInterface;

public final class SmsRetrieverServiceProxy implements IInterface {
    public final IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public SmsRetrieverServiceProxy(IBinder remote) {
        super();
        this.remote = remote;
    }
}
