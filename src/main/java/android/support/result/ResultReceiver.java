/*
 * Parcelable handle for sending a result back across processes. Writing it sends a binder, and
 * reading it back gives a receiver that is either the same in-process stub or a Proxy for a remote
 * one. Results arriving on the stub reach onReceiveResult through LocalReceiver.
 */
package android.support.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR =
            new Parcelable.Creator<ResultReceiver>() {
                @Override public ResultReceiver createFromParcel(Parcel in) {
                    ResultReceiver resultReceiver = new ResultReceiver();
                    IBinder binder = in.readStrongBinder();
                    IResultReceiver receiver;
                    // A null binder leaves receiver null, so writing this object later creates a
                    // fresh LocalReceiver for it.
                    if (binder == null) {
                        receiver = null;
                    } else {
                        // In the process that wrote the binder this returns the attached
                        // LocalReceiver, so a re-written object sends the same binder.
                        IInterface local = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
                        if (local != null && local instanceof IResultReceiver) {
                            receiver = (IResultReceiver) local;
                        } else {
                            // remote binder: wrap it in a proxy
                            IResultReceiver.Stub.Proxy proxy = new IResultReceiver.Stub.Proxy();
                            proxy.remote = binder;
                            receiver = proxy;
                        }
                    }
                    resultReceiver.receiver = receiver;
                    return resultReceiver;
                }
                @Override public ResultReceiver[] newArray(int size) { return new ResultReceiver[size]; }
            };
    public IResultReceiver receiver;

    /**
     * Does nothing by default; subclasses override it to handle results delivered by
     * LocalReceiver.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {}
    @Override public final int describeContents() { return 0; }
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The lock makes the lazy creation happen once, so every write of one object sends the
        // same binder.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalReceiver();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    public final class LocalReceiver extends IResultReceiver.Stub {
        final ResultReceiver resultReceiver = ResultReceiver.this;

        public LocalReceiver() {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in CREATOR find this
            // stub.
            attachInterface(this, DESCRIPTOR);
        }

    }



}
