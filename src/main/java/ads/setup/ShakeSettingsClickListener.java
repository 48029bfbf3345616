/*
 * Button listener for the gesture settings prompt. It maps the chosen list index to a gesture,
 * applies it through the prompt's controller and then dismisses the prompt.
 */
package ads.setup;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.rv0_2;
import com.google.android.gms.internal.ads.zzdur;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShakeSettingsClickListener implements DialogInterface.OnClickListener {

    public final GestureSettingsPrompt prompt;
    /**
     * Holds the chosen index, which is read at click time, so any change made before the click is
     * what gets applied.
     */
    public final AtomicInteger selection;
    public final int unchangedIndex;
    public final int shakeIndex;
    public final int flickIndex;

    public ShakeSettingsClickListener(GestureSettingsPrompt prompt, AtomicInteger selection, int unchangedIndex, int shakeIndex, int flickIndex) {
        this.prompt = prompt;
        this.selection = selection;
        this.unchangedIndex = unchangedIndex;
        this.shakeIndex = shakeIndex;
        this.flickIndex = flickIndex;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        GestureSettingsPrompt prompt = this.prompt;
        rv0_2 controller = prompt.gestureController;
        AtomicInteger atomicInteger = this.selection;
        // The unchangedIndex entry applies nothing. The shake and flick indexes map to those
        // gestures, and any other index sets NONE; each call passes true.
        if (atomicInteger.get() != this.unchangedIndex) {
            if (atomicInteger.get() == this.shakeIndex) {
                controller.k(zzdur.SHAKE, true);
            } else if (atomicInteger.get() == this.flickIndex) {
                controller.k(zzdur.FLICK, true);
            } else {
                controller.k(zzdur.NONE, true);
            }
        }
        // The prompt is dismissed in every case, including when nothing was applied.
        prompt.dismiss();
    }
}
