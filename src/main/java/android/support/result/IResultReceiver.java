/*
 * Binder side of a one-way result callback. Stub.onTransact unpacks an incoming call into a result
 * code and an optional Bundle and passes them to the ResultReceiver that owns the stub. Proxy only
 * holds the remote IBinder that a received ResultReceiver wraps. ResultReceiver's parcel code
 * picks between the local stub and a Proxy by looking up DESCRIPTOR.
 */
package android.support.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    /**
     * Built by turning each '$' into '.', and used both to attach the local stub and to check the
     * interface token on calls.
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
    abstract class Stub extends Binder implements IResultReceiver {
        public static final int DEFAULT_CODE = 0;
        @Override
        public final IBinder asBinder() {
            return this;
        }
        @Override
        public final boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
            final String descriptor = DESCRIPTOR;
            // Only numbered call transactions carry the interface token; system transactions such
            // as INTERFACE_TRANSACTION arrive without one.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                in.enforceInterface(descriptor);
            }

            switch (code) {
                case INTERFACE_TRANSACTION:
                    out.writeString(descriptor);
                    return true;

                case FIRST_CALL_TRANSACTION: {
                    final int resultCode = in.readInt();
                    // Wire layout is an int result code, then an int flag where non-zero means a
                    // Bundle follows; the stub is then cast to LocalReceiver to reach its owner.
                    final Bundle resultData = (0 != in.readInt()) ?
                            Bundle.CREATOR.createFromParcel(in) : null;
                    ((ResultReceiver.LocalReceiver) this).resultReceiver
                            .onReceiveResult(resultCode, resultData);
                    return true;
                }
            }
            return super.onTransact(code, in, out, flags);
        }

        public static final class Proxy implements IResultReceiver {
            public IBinder remote;
            @Override
            public final IBinder asBinder() {
                return remote;
            }

        }
    }
}
