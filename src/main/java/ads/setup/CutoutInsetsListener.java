/*
 * Insets listener that records the display cutout geometry into the ad preferences and then sets
 * the window's cutout mode. Recording happens only while no cutout value is stored. Each pass then
 * hands the insets on to the view's default handling.
 */
package ads.setup;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.q50_2;

import java.util.Locale;

import compat.CutoutModeHelper;
import services.ServiceRegistry;

public final class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {

    public final Activity activity;

    public CutoutInsetsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        q50_2 adState = ServiceRegistry.INSTANCE.adState;
        // The check is made on every insets pass, so a stored value stops further recording.
        if (adState.d().getDisplayCutout() == null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            String str = "";
            if (displayCutout != null) {
                AdPreferences prefs = adState.d();
                for (Rect rect : displayCutout.getBoundingRects()) {
                    Locale locale = Locale.US;
                    // Each rectangle becomes left,top,right,bottom and rectangles are joined with
                    // a pipe; for example, rects (0,0,100,80) and (980,0,1080,80) give
                    // 0,0,100,80|980,0,1080,80.
                    String rectString = rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom;
                    if (!TextUtils.isEmpty(str)) {
                        str = str.concat("|");
                    }
                    String valueOf = String.valueOf(str);
                    String valueOf2 = String.valueOf(rectString);
                    str = valueOf2.length() != 0 ? valueOf.concat(valueOf2) : new String(valueOf);
                }
                prefs.setDisplayCutout(str);
            } else {
                // A window that reports no cutout stores an empty string.
                adState.d().setDisplayCutout("");
            }
        }
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int mode = attributes.layoutInDisplayCutoutMode;
        // Mode 2 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER, which replaces the short-edges mode set
        // when this listener was installed; the attributes are rewritten only when the mode
        // changes.
        if (2 != mode) {
            CutoutModeHelper.setMode(attributes, 2);
            window.setAttributes(attributes);
        }
        // Delegating to the view keeps its normal inset handling in place.
        return view.onApplyWindowInsets(windowInsets);
    }
}
