/*
 * Wraps a remote IBinder and sends one synchronous transaction per call. Callers own the returned
 * reply parcel and must recycle it.
 */
package app.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class IdentifierBinderProxy implements IInterface {

    public final IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public IdentifierBinderProxy(IBinder remote) {
        this.remote = remote;
    }

    public final Parcel transact(int command, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(command, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, so callers see remote
            // failures as exceptions and not as default values.
            reply.readException();
        } catch (RuntimeException err) {
            reply.recycle();
            throw err;
        } finally {
            // The request parcel is recycled on every exit path, so callers must not touch it
            // after passing it in.
            data.recycle();
        }
        return reply;
    }
}
