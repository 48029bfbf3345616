/*
 * WindowUtils holds two static window helpers: one changes a system bar appearance bit, the other
 * turns decor fitting to system windows back on.
 */
package ads.events;

import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowUtils {

    public static void setLightStatusBars(final WindowInsetsController controller) {
        // Passes appearance 0 with mask 16, which clears just the bits selected by the mask and
        // leaves all other appearance bits as they are.
        controller.setSystemBarsAppearance(0, 16);
    }

    public static void setFitsSystemWindows(final Window window) {
        window.setDecorFitsSystemWindows(true);
    }
}
