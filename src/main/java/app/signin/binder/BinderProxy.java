/*
 * Wraps an IBinder as an IInterface; asBinder() returns the same binder that was given to the
 * constructor.
 */
package app.signin.binder;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
    public final IBinder binder;

    public BinderProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
