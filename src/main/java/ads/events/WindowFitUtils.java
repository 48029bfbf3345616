/*
 * WindowFitUtils turns off decor fitting so the window lays out behind the system bars and insets
 * must be handled by the app.
 */
package ads.events;

import android.view.Window;

public final class WindowFitUtils {
    public static void disableFitSystemWindows(final Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
