/*
 * Immutable pair of a non-null ConnectionResult and an integer error code. The constructor rejects
 * a null result through Preconditions.checkNotNull.
 */
package app.dispatch5;

public final class ConnectionErrorInfo {
    public final com.google.android.gms.common.ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionErrorInfo(com.google.android.gms.common.ConnectionResult error, int errorCode) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(error);
        this.connectionResult = error;
        this.errorCode = errorCode;
    }
}
