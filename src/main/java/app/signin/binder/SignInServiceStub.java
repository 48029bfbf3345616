/*
 * Binder endpoint that unmarshals incoming sign-in transactions. Codes 3, 4, 6, 7, 8 and 9 read
 * their Parcelable arguments in a fixed order and require the parcel to be fully consumed, and
 * code 8 also posts its SignInPayload to the coordinator's handler. Handled codes get a
 * no-exception reply and return true, and unknown codes return false.
 */
package app.signin.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import common.AuthAccountData;

import parcels.ParcelUtils;

import signin.ConnectionResult;
import signin.SignInPayload;
import signin.SignInRequest;
import signin.SignInService;

import signinclient.SignInCoordinator;
import signinclient.SignInResultRunnable;

public class SignInServiceStub extends Binder implements IInterface {
    /**
     * Set to 1 by the no-argument constructor. onTransact runs its own dispatch only when kind is
     * 1, and otherwise defers to Binder.
     */
    public final int kind;

    public SignInServiceStub() {
        kind = 1;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (kind == 1) {
            // Codes above IBinder.LAST_CALL_TRANSACTION (16777215) go to Binder first. A system
            // code that Binder does not handle falls through to the switch and returns false.
            // Lower codes must begin with this interface's descriptor, or enforceInterface throws
            // SecurityException.
            if (code > 16777215) {
                if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
            } else {
                data.enforceInterface(getInterfaceDescriptor());
            }
            // This cast needs the runtime object to be a SignInService, and code 8 further needs
            // it to be a SignInCoordinator.
            SignInService service = (SignInService) this;

            switch (code) {
                case 3: {
                    // Arguments are read in the order the caller wrote them, so reordering these
                    // reads would misread the parcel.
                    AuthAccountData authAccountData = (AuthAccountData) ParcelUtils.createParcelable(data, AuthAccountData.CREATOR);
                    ConnectionResult connectionResult = (ConnectionResult) ParcelUtils.createParcelable(data, ConnectionResult.CREATOR);
                    ParcelUtils.enforceNoDataAvail(data);

                    break;
                }
                case 4: {
                    Status status = (Status) ParcelUtils.createParcelable(data, Status.CREATOR);

                    ParcelUtils.enforceNoDataAvail(data);

                    break;
                }
                case 6: {
                    Status status = (Status) ParcelUtils.createParcelable(data, Status.CREATOR);

                    ParcelUtils.enforceNoDataAvail(data);

                    break;
                }
                case 7: {
                    Status status = (Status) ParcelUtils.createParcelable(data, Status.CREATOR);
                    GoogleSignInAccount account = (GoogleSignInAccount) ParcelUtils.createParcelable(data, GoogleSignInAccount.CREATOR);

                    ParcelUtils.enforceNoDataAvail(data);

                    break;
                }
                case 8: {
                    SignInPayload payload = (SignInPayload) ParcelUtils.createParcelable(data, SignInPayload.CREATOR);

                    ParcelUtils.enforceNoDataAvail(data);

                    SignInCoordinator coordinator = (SignInCoordinator) service;
                    // Handle the payload on the coordinator's handler thread
                    SignInResultRunnable runnable = new SignInResultRunnable(coordinator, 0, payload);
                    // Posting lets the binder thread return right after queuing, without waiting
                    // for the payload to be handled.
                    coordinator.handler.post(runnable);

                    break;
                }
                case 9: {
                    SignInRequest request = (SignInRequest) ParcelUtils.createParcelable(data, SignInRequest.CREATOR);
                    ParcelUtils.enforceNoDataAvail(data);
                    break;
                }
                default:
                    return false;
            }
            // Every handled code writes this no-exception header, so the caller reads success, and
            // no result values follow it.
            reply.writeNoException();
            return true;
        }

        return super.onTransact(code, data, reply, flags);
    }
}
