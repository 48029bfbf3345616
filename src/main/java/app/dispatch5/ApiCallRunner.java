package app.dispatch5;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.Map;

/**
 * Runs a yf.l_2 method and reports every failure to it as a Status.
 */
public final class ApiCallRunner extends ApiCall {
    public final yf.l_2 completer;

    public ApiCallRunner(yf.l_2 apiMethod) {
        super(1);
        this.completer = apiMethod;
    }

    @Override
    public final void failWithStatus(Status status) {
        try {
            this.completer.i(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void failWithException(Exception exception) {
        String str = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        // Failures from exceptions use status code 10, with the exception's simple class name and
        // its message.
        Status status = new Status(10, androidx.activity.b_2.r(str, ": ", localizedMessage), null, null);
        try {
            this.completer.i(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void runApi(ClientConnection connection) throws DeadObjectException {
        try {
            com.google.android.gms.common.api.internal.a_2 apiMethod = this.completer;
            bg.a_2.f_2 client = connection.client;
            apiMethod.getClass();
            try {
                // Never runs; lets the RemoteException handlers below compile.
                if (false) {
                    throw (DeadObjectException) null;
                }
                apiMethod.h(client);
            } catch (DeadObjectException e) {
                Status status = new Status(8, e.getLocalizedMessage());
                apiMethod.i(status);
                throw e;
            } catch (RemoteException e) {
                Status status2 = new Status(8, e.getLocalizedMessage());
                apiMethod.i(status2);
            }
        } catch (RuntimeException e2) {
            failWithException(e2);
        }
    }

    @Override
    public final void trackPending(PendingResultRegistry registry, boolean cancelable) {
        Map map = registry.pendingResults;
        Boolean bool = Boolean.valueOf(cancelable);
        yf.l_2 apiMethod = this.completer;
        // Tracked with its cancelable flag. The RemovalListener drops the entry when a() is called
        // on it.
        map.put(apiMethod, bool);
        apiMethod.a(new RemovalListener(registry, apiMethod));
    }
}
