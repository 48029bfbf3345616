/*
 * SmsRetrieverCallbackStub is the binder that receives the service's reply. For transaction 1 it
 * reads a Status from the parcel and completes the TaskCompletionSource held by
 * SmsRetrieverResultCallback. Any other user code returns false.
 */
package auth.sms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.tasks.TaskCompletionSource;

public class SmsRetrieverCallbackStub extends Binder implements IInterface  {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Status mStatus;
        // Codes above the last user transaction go to Binder first.
        if (code > 16777215) {
            // If Binder does not consume a system code, execution falls through; that code is not
            // 1, so the method returns false.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        }
        else {
            // enforceInterface throws SecurityException unless the sender wrote the descriptor
            // registered by attachInterface in SmsRetrieverResultCallback.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        // Only an SmsRetrieverResultCallback instance can handle code 1; any other subclass fails
        // the cast below.
        SmsRetrieverCallbackBase base = (SmsRetrieverCallbackBase) this;
        // Transaction 1 delivers the Status of the retriever call.
        if (code == 1) {
            Parcelable.Creator<Status> creator = Status.CREATOR;
            int defaultFlags = SmsRetrieverConstants.DEFAULT_FLAGS;
            // A leading int of 0 marks that no Status was written; any other value means one
            // follows.
            if (data.readInt() != 0) {
                mStatus = (Status)creator.createFromParcel(data);
            }
            else {
                mStatus = null;
            }

            SmsRetrieverResultCallback callback = (SmsRetrieverResultCallback)base;
            TaskCompletionSource handler = callback.callback;
            int statusCode = mStatus.getStatusCode();
            // A positive status code is a failure; with a resolution (pending intent) it is resolvable.
            if(statusCode > 0) {
                handler.setException(mStatus.hasResolution() ? new ResolvableApiException(mStatus) : new ApiException(mStatus));
                return true;
            }
            // The task completes with a null result on success.
            handler.setResult(null);
            return true;
        }
        return false;
    }
}
