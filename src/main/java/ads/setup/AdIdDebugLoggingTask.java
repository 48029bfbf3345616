/*
 * Background task that asks the advertising-ID client whether the ad ID is faked for debug
 * logging. It stores the answer in the shared AdDebugLock state and then logs the new setting.
 */
package ads.setup;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import task.AdDebugLock;
import task.AdDebugLogger;

public final class AdIdDebugLoggingTask extends BackgroundTask {

    public final Context context;

    public AdIdDebugLoggingTask(Context context) {
        this.context = context;
    }

    @Override
    public final void doWork() {
        boolean fakeForDebug = false;
        // Any of the four caught failures is logged and leaves the flag false, so debug logging
        // ends up disabled rather than the task failing.
        try {
            fakeForDebug = AdvertisingIdClient.getIsAdIdFakeForDebugLogging(this.context);
        } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            AdDebugLogger.logError("Fail to get isAdIdFakeForDebugLogging", e);
        }
        // Both fields are written under the shared lock, so a reader that holds the same lock sees
        // initialized and enabled change together.
        synchronized (AdDebugLock.lock) {
            AdDebugLock.initialized = true;
            AdDebugLock.enabled = fakeForDebug;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Update ad debug logging enablement as ");
        sb.append(fakeForDebug);
        AdDebugLogger.logInfo(sb.toString());
    }
}
