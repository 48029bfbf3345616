package app.text.mapping;

import android.window.SurfaceSyncGroup;

/**
 * Helpers for surface synchronization APIs.
 */
public final class SyncGroupCompat {

    /**
     * Creates a {@code SurfaceSyncGroup} with a fixed name.
     */
    public static SurfaceSyncGroup createSyncGroup() {
        // Each call creates a new group; the name is only a label.
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static void noOp() {
    }
}
