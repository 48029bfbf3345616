/*
 * Decides whether the installed Play Store package is new enough for Install Referrer by comparing
 * its version code with a fixed minimum. Whenever the check cannot be made, it logs a warning and
 * answers false.
 */
package app.measurement;


public final class InstallReferrerCheck {
    public final MeasurementClient appContext;

    public InstallReferrerCheck(com.google.android.gms.measurement.internal.h_2 service) {
        this.appContext = service.l;
    }

    public final boolean isPlayStoreCompatible() {
        MeasurementClient client = this.appContext;
        try {
            wrappers.PackageManagerWrapper wrapper = wrappers.PackageManagerWrappers.forContext(client.context);
            // A version code of exactly 80837300 passes and 80837299 fails. If the lookup throws,
            // the catch below logs the exception and returns false.
            if (wrapper != null)
                return (80837300 <= wrapper.getPackageInfo(128, "com.android.vending").versionCode);
            FlagHolder flagHolder = client.flagHolder;
            MeasurementClient.checkInitialized(flagHolder);
            flagHolder.warnings.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
            return false;
        } catch (Exception exception) {
            FlagHolder flagHolder = client.flagHolder;
            MeasurementClient.checkInitialized(flagHolder);
            flagHolder.warnings.logValue(exception, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }
}
