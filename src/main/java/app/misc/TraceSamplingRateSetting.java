/*
 * Reports the trace sampling rate setting through getDescription and passes the callback id
 * unchanged to ApiErrorHandler.
 */
package app.misc;

public final class TraceSamplingRateSetting extends ApiErrorHandler {

    public static TraceSamplingRateSetting instance = null;

    public TraceSamplingRateSetting(final int callbackId) {
        super(callbackId);
    }

    @Override
    public final String getDescription() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }
}
