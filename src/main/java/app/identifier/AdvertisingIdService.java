/*
 * Declares the three calls a remote advertising-ID service answers: the ID string, the
 * limit-tracking flag and the ID-support flag.
 */
package app.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean isAdIdSupportEnabled() throws RemoteException;
}
