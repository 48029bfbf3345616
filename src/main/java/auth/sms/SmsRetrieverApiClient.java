/*
 * SmsRetrieverApiClient configures RemoteServiceClient for the SMS retriever service in Google
 * Play services. It gives the service descriptor, the start action, a minimum APK version and the
 * feature list. When a binder arrives, it wraps it as an SmsRetrieverServiceProxy.
 */
package auth.sms;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import app.dispatch5.ClientOptions;
import app.dispatch5.ConnectionFailedListener;

import dg.ConnectionCallbacks;
import dg.RemoteServiceClient;

public final class SmsRetrieverApiClient extends RemoteServiceClient  {
    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        // Returned as the minimum Play services APK version this client needs.
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder gives no interface.
        if(binder == null) {
            return null;
        }

        // queryLocalInterface returns an object only when the binder lives in this process and
        // registered this descriptor; an existing proxy is reused instead of wrapped again.
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        if(iInterface instanceof SmsRetrieverServiceProxy) {
            return (SmsRetrieverServiceProxy) iInterface;
        }

        return new SmsRetrieverServiceProxy(binder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        // Reports all four features declared in SmsRetrieverFeatures.
        return SmsRetrieverFeatures.FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must stay equal to the descriptor queried in createServiceInterface.
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    public SmsRetrieverApiClient(Context context, Looper looper, int id, ConnectionCallbacks callbacks,
                          ConnectionFailedListener failedListener, ClientOptions options) {
        super(context, looper, id, callbacks, failedListener, options);
    }
}
