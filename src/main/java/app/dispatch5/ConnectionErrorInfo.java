package app.dispatch5;

/**
 * Pairs a connection result with an error code. Both are fixed at construction.
 */
public final class ConnectionErrorInfo {
    public final ag.b_2 connectionResult;
    public final int errorCode;

    public ConnectionErrorInfo(ag.b_2 error, int errorCode) {
        dg.l_2.i(error);
        this.connectionResult = error;
        this.errorCode = errorCode;
    }
}
