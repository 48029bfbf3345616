/*
 * API 28 layer that delegates audio reading to AudioCompatHelper and lets activities draw under
 * the display cutout. When its flag allows, it switches the window's cutout mode and installs
 * CutoutInsetsListener so the cutout can be measured and recorded.
 */
package ads.setup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.ao_2;
import com.google.android.gms.internal.ads.eq0_2;
import com.google.android.gms.internal.ads.qn_2;

import app.holder.ConfigHolder;
import compat.AudioCompatHelper;
import compat.CutoutModeHelper;
import services.ServiceRegistry;

@TargetApi(28)
public class ApiLevel28Helper extends ApiLevel26Helper {
    @Override
    public final int getAudioValue(AudioManager audioManager) {
        return AudioCompatHelper.getValue(audioManager);
    }

    @Override
    public final void configureDisplayCutout(Activity activity) {
        qn_2 flag = ao_2.f1;
        ConfigHolder config = ConfigHolder.INSTANCE;
        // This runs only when flag f1 is on, no cutout value has been stored yet, and eq0_2.j
        // returns false for the activity.
        if (((Boolean) config.flags.get(flag)).booleanValue() && ServiceRegistry.INSTANCE.adState.d().getDisplayCutout() == null && !eq0_2.j(activity)) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int mode = attributes.layoutInDisplayCutoutMode;
            // Mode 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; the attributes are written back
            // only when the mode actually changes.
            if (1 != mode) {
                CutoutModeHelper.setMode(attributes, 1);
                window.setAttributes(attributes);
            }
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new CutoutInsetsListener(activity));
        }
    }
}
