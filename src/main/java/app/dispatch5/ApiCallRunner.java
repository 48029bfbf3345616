/*
 * Adapts a BaseImplementation.ApiMethodImpl to ApiCall. Running it calls the method's run on the
 * connection's client, and its failure paths end in setFailedResult on that same method.
 * Registering stores the method in the registry's pendingResults map and attaches a
 * RemovalListener, which removes the entry when the result completes.
 */
package app.dispatch5;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

import java.util.Map;

/**
 * Runs an API method and reports every failure to it as a Status.
 */
public final class ApiCallRunner extends ApiCall {
    /**
     * The method being run; failWithStatus, failWithException and the remote-error handlers in
     * runApi all report through its setFailedResult.
     */
    public final BaseImplementation.ApiMethodImpl completer;

    public ApiCallRunner(BaseImplementation.ApiMethodImpl apiMethod) {
        super(1);
        this.completer = apiMethod;
    }

    @Override
    public final void failWithStatus(Status status) {
        // An IllegalStateException from setFailedResult is only logged, so reporting a failure
        // never passes that exception on to the caller.
        try {
            this.completer.setFailedResult(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void failWithException(Exception exception) {
        String str = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        // Status code 10 with a message such as IllegalStateException: boom, built from the
        // exception's simple class name and localized message.
        Status status = new Status(10, str + ": " + localizedMessage);
        try {
            this.completer.setFailedResult(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void runApi(ClientConnection connection) throws DeadObjectException {
        try {
            BaseImplementation.ApiMethodImpl apiMethod = this.completer;
            Api.Client client = connection.client;
            apiMethod.getClass();
            try {
                // Never runs; lets the RemoteException handlers below compile.
                if (false) {
                    throw (DeadObjectException) null;
                }
                apiMethod.run(client);
            } catch (DeadObjectException e) {
                // A dead binder fails the method with code 8 and is then rethrown, so it still
                // reaches runApi's caller. DeadObjectException is not a RuntimeException, so the
                // outer catch lets it through.
                Status status = new Status(8, e.getLocalizedMessage());
                apiMethod.setFailedResult(status);
                throw e;
            } catch (RemoteException e) {
                // Other remote errors also fail the method with code 8, but they are not rethrown.
                Status status2 = new Status(8, e.getLocalizedMessage());
                apiMethod.setFailedResult(status2);
            }
        } catch (RuntimeException e2) {
            // This also catches runtime exceptions thrown by setFailedResult inside the handlers
            // above, and turns them into a code 10 failure.
            failWithException(e2);
        }
    }

    @Override
    public final void trackPending(PendingResultRegistry registry, boolean cancelable) {
        // pendingResults wraps a WeakHashMap, so an entry here does not keep the method reachable
        // on its own.
        Map map = registry.pendingResults;
        Boolean bool = Boolean.valueOf(cancelable);
        BaseImplementation.ApiMethodImpl apiMethod = this.completer;
        // Tracked with its cancelable flag. The RemovalListener drops the entry when onComplete() is called
        // on it.
        map.put(apiMethod, bool);
        apiMethod.addStatusListener(new RemovalListener(registry, apiMethod));
    }
}
