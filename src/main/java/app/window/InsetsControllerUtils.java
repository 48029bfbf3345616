package app.window;

import android.view.WindowInsetsController;

/**
 * Immersive full screen on API 30 and later: hidden system bars come back only for a moment when
 * the user swipes from an edge.
 */
public final class InsetsControllerUtils {

    public static void applyImmersiveBehavior(final WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
