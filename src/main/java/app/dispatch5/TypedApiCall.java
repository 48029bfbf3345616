/*
 * Base for calls whose result goes to a TaskCompletionSource. Subclasses supply doExecute, and
 * runApi turns remote and runtime failures into task exceptions. Status failures are wrapped in
 * ApiException, while exceptions are set on the task as they are.
 */
package app.dispatch5;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public abstract class TypedApiCall extends FeatureCheckedCall {
    public final com.google.android.gms.tasks.TaskCompletionSource taskSource;

    public TypedApiCall(com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource) {
        // Passes 4 to the FeatureCheckedCall constructor for every subclass.
        super(4);
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void failWithStatus(Status status) {
        ApiException exception = new ApiException(status);
        this.taskSource.trySetException(exception);
    }

    @Override
    public final void failWithException(Exception exception) {
        this.taskSource.trySetException(exception);
    }

    public abstract void doExecute(ClientConnection connection);

    @Override
    public final void runApi(ClientConnection connection) throws DeadObjectException {
        try {
            // Never runs; lets the RemoteException handlers below compile.
            if (false) {
                throw (DeadObjectException) null;
            }
            doExecute(connection);
        } catch (DeadObjectException e) {
            // A dead binder first fails the task with a code 19 ApiException and is then rethrown
            // to runApi's caller.
            failWithStatus(toStatus(e));
            throw e;
        } catch (RemoteException e) {
            // Other remote errors only fail the task and are not rethrown.
            failWithStatus(toStatus(e));
        } catch (RuntimeException e) {
            // Runtime exceptions from doExecute are set on the task directly, without ApiException
            // wrapping.
            this.taskSource.trySetException(e);
        }
    }
}
