/*
 * Client side of the advertising-ID interface over a binder. Each method fills a fresh request
 * parcel with the interface token, hands it to the inherited transact() under a command code,
 * reads one value from the reply and recycles the reply. transact() has already recycled the
 * request, so the methods free only the reply.
 */
package app.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends IdentifierBinderProxy implements AdvertisingIdService {

    public AdvertisingIdServiceProxy(IBinder remote) {
        super(remote);
    }

    @Override // app.identifier.AdvertisingIdService
    public final String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Command 1 returns the ID as a string. A null id is passed to the caller unchanged.
        Parcel reply = transact(1, data);
        String id = reply.readString();

        reply.recycle();
        return id;
    }

    @Override // app.identifier.AdvertisingIdService
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Unlike the other two calls, this request carries an extra int of 1 after the token.
        // Command 2 answers with an int, where any non-zero value means true.
        data.writeInt(1);
        Parcel media = transact(2, data);
        boolean value = media.readInt() != 0;
        media.recycle();
        return value;
    }

    @Override // app.identifier.AdvertisingIdService
    public final boolean isAdIdSupportEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // Command 6 also answers with an int that is read as a boolean, for example 0 gives false
        // and 1 gives true.
        Parcel reply = transact(6, data);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
