package app.text.mapping;

import android.view.SurfaceView;

/**
 * Helpers for surface-lifecycle APIs.
 */
public final class SurfaceCompat {

    /**
     * Maps to {@code SurfaceView.setSurfaceLifecycle(2)}.
     */
    public static void setSurfaceLifecycle(SurfaceView surfaceView) {
        // Value 2 is passed as given to the surface lifecycle setting.
        surfaceView.setSurfaceLifecycle(2);
    }
}
