/*
 * Client-side Binder proxy for a remote Custom Tabs service. Each Proxy method writes the
 * interface token and its arguments into a fresh Parcel, makes a blocking transact call with a
 * fixed code, rethrows any exception reported by the remote side, and decodes the reply. Sessions
 * are sent as binder references, and optional Uri and Bundle values go through ParcelWriter's
 * presence marker. Each Proxy method recycles both Parcels in a finally block, whether the call
 * returns or throws. The Proxy needs its remote field set before any call, since nothing in it
 * assigns that field.
 */
package app.customtabs.ipc;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import browser.CustomTabsSessionWrapper;

public interface CustomTabsService extends IInterface {
    
    /* Constants */
    String descriptor = "android$support$customtabs$ICustomTabsService".replace('$', '.');
    
    /* Abstract Methods */
    boolean newSession(final CustomTabsSessionWrapper p0) throws RemoteException;
    
    /**
     * Returns the int the service writes in the reply, with no mapping applied.
     */
    int sendMessage(final CustomTabsSessionWrapper p0, final String p1, final Bundle p2) throws RemoteException;
    
    boolean mayLaunchUrl(final CustomTabsSessionWrapper p0, final Uri p1, final Bundle p2) throws RemoteException;
    
    boolean isUrlPrefetched(final CustomTabsSessionWrapper p0, final Uri p1) throws RemoteException;
    
    boolean warmup() throws RemoteException;
    
    boolean validateRelationship(final CustomTabsSessionWrapper p0, final Uri p1, final Bundle p2) throws RemoteException;
    
    
    /* Parcel Static Util Class*/
    final class ParcelWriter {
        /**
         * Writes 1 followed by the object's own flattening, or a lone 0 for null, so the receiver
         * can use readInt to tell absent from present before reading. Flags 0 selects no special
         * write mode.
         */
        public static void writeParcelable(final Parcel dest, final Parcelable parcelable) {
            if (parcelable != null) {
                dest.writeInt(1);
                parcelable.writeToParcel(dest, 0);
            } else {
                dest.writeInt(0);
            }
        }
    }
    
    
    /* Stub class */
    abstract class Stub extends Binder implements CustomTabsService {
        public static final int version = 0;
    
        /**
         * Holds only the remote binder. Every call passes flags 0, so each one blocks until the
         * remote side replies.
         */
        public static final class Proxy implements CustomTabsService {
            public IBinder remote;
            
            @Override
            public final boolean warmup() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(CustomTabsService.descriptor);
                    // A zero long follows the token as the only payload, and the remote side must
                    // expect it there.
                    data.writeLong(0L);
                    this.remote.transact(2, data, reply, 0);
                    // readException throws, in this process, any exception the remote side wrote,
                    // before the result int is read.
                    reply.readException();
                    // Boolean results come back as an int, and any nonzero value counts as true.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    // Recycling both Parcels in finally returns them to the pool even when
                    // transact or readException throws. Neither Parcel may be used after this
                    // point.
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public final boolean newSession(final CustomTabsSessionWrapper session) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(CustomTabsService.descriptor);
                    // The session is written as a binder reference, not a copy of its state.
                    data.writeStrongInterface(session);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public final boolean mayLaunchUrl(final CustomTabsSessionWrapper session, final Uri uri, final Bundle bundle) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(CustomTabsService.descriptor);
                    data.writeStrongInterface(session);
                    // Argument order must match the receiver: session, then the Uri marker and
                    // Uri, then the Bundle marker and Bundle. For example, a Uri with a null
                    // Bundle writes token, binder, 1, the Uri data, 0.
                    ParcelWriter.writeParcelable(data, uri);
                    ParcelWriter.writeParcelable(data, bundle);
                    this.remote.transact(11, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public final int sendMessage(final CustomTabsSessionWrapper session, final String message, final Bundle bundle) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(CustomTabsService.descriptor);
                    data.writeStrongInterface(session);
                    data.writeString(message);
                    ParcelWriter.writeParcelable(data, bundle);
                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                    // The raw int from the reply is returned as-is.
                    return reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public final boolean isUrlPrefetched(final CustomTabsSessionWrapper session, final Uri uri) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(CustomTabsService.descriptor);
                    data.writeStrongInterface(session);
                    ParcelWriter.writeParcelable(data, uri);
                    // Only the session and the optional Uri are sent here; there is no Bundle in
                    // this payload.
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public final IBinder asBinder() {
                // Returns the remote binder rather than this proxy, so callers get the underlying
                // connection.
                return this.remote;
            }
            
            @Override
            public final boolean validateRelationship(final CustomTabsSessionWrapper session, final Uri uri, final Bundle bundle) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                boolean result = false;
                try {
                    data.writeInterfaceToken(CustomTabsService.descriptor);
                    data.writeStrongInterface(session);
                    ParcelWriter.writeParcelable(data, uri);
                    ParcelWriter.writeParcelable(data, bundle);
                    // A trailing -1 is appended after the Bundle, making the payload token,
                    // session, Uri, Bundle, -1.
                    data.writeInt(-1);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
        }
    }

}
