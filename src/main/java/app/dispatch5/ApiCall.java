/*
 * Base for one queued API call. Each subclass runs the call on a connected client, fails it with a
 * Status or an exception, and registers its pending result with a PendingResultRegistry so the
 * result can be cancelled later.
 */
package app.dispatch5;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    /**
     * Fixed at construction. ApiCallRunner passes 1 and TypedApiCall passes 4.
     */
    public final int featureCount;

    public ApiCall(int featureCount) {
        this.featureCount = featureCount;
    }

    /**
     * Builds a Status with code 19 whose message is the exception's simple class name, then a
     * colon and a space, then its localized message. A null message is appended as the text null,
     * so the result can read, for example, DeadObjectException: null.
     */
    public static Status toStatus(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        StringBuilder sb = new StringBuilder(simpleName.length() + 2 + String.valueOf(localizedMessage).length());
        sb.append(simpleName);
        sb.append(": ");
        sb.append(localizedMessage);
        return new Status(19, sb.toString());
    }

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(Exception exception);

    public abstract void runApi(ClientConnection connection) throws DeadObjectException;

    public abstract void trackPending(PendingResultRegistry registry, boolean cancelable);
}
