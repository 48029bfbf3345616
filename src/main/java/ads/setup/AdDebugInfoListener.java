/*
 * Callback that passes a received DebugInfo's data, along with the stored context, to
 * MapDefaults.applyDebugInfo with both flags set to true.
 */
package ads.setup;

import android.content.Context;

import app.holder.DebugInfo;
import app.holder.DebugInfoCallback;

public final class AdDebugInfoListener extends DebugInfoCallback {

    public final Context context;

    public AdDebugInfoListener(MapDefaults mapDefaults, Context context) {
        this.context = context;
    }

    @Override
    public final void onDebugInfo(DebugInfo debugInfo) {
        // A null callback payload is ignored, so nothing is applied.
        if (debugInfo != null) {
            MapDefaults.applyDebugInfo(this.context, debugInfo.data, true, true);
        }
    }
}
