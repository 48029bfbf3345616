/*
 * Runs a built RemoteMethod against a connected client and reports its outcome through a
 * TaskCompletionSource. The method's listener receives the client and the task source. This class
 * completes the task only when the call fails: statuses become ApiException or
 * ResolvableApiException, and other exceptions are set as they are. The required features and the
 * auto-resolve choice are read directly from the registration.
 */
package app.dispatch5;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public final class RegistrationApiCall extends FeatureCheckedCall {
    public final e7.b_2 resolver;
    public final OutputPrefixTypeConverter registration;
    public final com.google.android.gms.tasks.TaskCompletionSource taskSource;

    public RegistrationApiCall(int kind, OutputPrefixTypeConverter transformedListenerRegistration, com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource, e7.b_2 apiExceptionMapper) {
        super(kind);
        this.taskSource = taskCompletionSource;
        this.registration = transformedListenerRegistration;
        this.resolver = apiExceptionMapper;
        // Kind 2 cannot be combined with auto-resolve. For example, kind 2 with a registration
        // built with features and autoResolve true throws here. Because RemoteMethod forces
        // autoResolve to false when features is null, kind 2 with null features always passes.
        if (kind == 2 && transformedListenerRegistration.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void failWithStatus(Status status) {
        this.resolver.getClass();
        // resolver.getClass() only null-checks the mapper. A status whose c field is non-null
        // becomes a ResolvableApiException; any other status becomes a plain ApiException.
        // trySetException leaves an already completed task unchanged.
        ApiException exception = status.c != null ? new ResolvableApiException(status) : new ApiException(status);
        this.taskSource.trySetException(exception);
    }

    @Override
    public final void failWithException(Exception exception) {
        this.taskSource.trySetException(exception);
    }

    @Override
    public final boolean shouldAutoResolve(ClientConnection connection) {
        return this.registration.autoResolve;
    }

    @Override
    public final com.google.android.gms.common.Feature[] getRequiredFeatures(ClientConnection connection) {
        return this.registration.features;
    }

    @Override
    public final void runApi(ClientConnection connection) throws DeadObjectException {
        try {
            com.google.android.gms.tasks.TaskCompletionSource source = this.taskSource;
            // Never runs; lets the RemoteException handlers below compile.
            if (false) {
                throw (DeadObjectException) null;
            }
            OutputPrefixTypeConverter method = this.registration;
            // The listener receives the task source itself, so a successful result has to be set
            // by the listener.
            method.executor.listener.accept(connection.client, source);
        } catch (DeadObjectException e) {
            // A dead binder is rethrown without failing the task, unlike TypedApiCall, which fails
            // the task first.
            throw e;
        } catch (RemoteException e) {
            // Other remote errors fail the task with the code 19 status built by toStatus.
            failWithStatus(toStatus(e));
        } catch (RuntimeException e2) {
            // Runtime exceptions are set on the task directly, not wrapped in ApiException.
            this.taskSource.trySetException(e2);
        }
    }

    @Override
    public final void trackPending(PendingResultRegistry registry, boolean cancelable) {
        // Recording the task with its cancelable flag lets PendingResultRegistry.cancelAll fail it
        // later. An ad1.a_2 built from the same registry and source is then registered on
        // source.a.
        registry.pendingTasks.put(this.taskSource, Boolean.valueOf(cancelable));
        com.google.android.gms.tasks.TaskCompletionSource source = this.taskSource;
        source.a.b(new ad1.a_2(registry, source));
    }
}
