/*
 * Implements one ValueAnimator update listener shared by several animations, with the receiver
 * chosen by the integer kind given at construction. Kind 0 hands the whole animator to
 * FocusUILayer. Kind 1 drives a DefaultTimeBar's scrubber scale. Every other kind passes the value
 * to an AnimatedFloatTarget.
 */
package ly.img.android.pesdk.backend.layer;

import android.animation.ValueAnimator;
import androidx.media3.ui.DefaultTimeBar;
import animation.AnimatedFloatTarget;

/* Routes animator updates to the target selected by kind. */
public final class AnimatorUpdateAdapter implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public final int kind;

    public final Object target;

    public AnimatorUpdateAdapter(int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator it) {
        switch (this.kind) {
            case 0:
                FocusUILayer.a(((FocusUILayer) this.target), it);
                break;
            case 1: {
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                // The animated value must be a Float, since it is cast and unboxed into the field.
                // Only the seek bounds region is then redrawn, not the whole bar.
                timeBar.scrubberScale = (Float) it.getAnimatedValue();
                timeBar.invalidate(timeBar.seekBounds);
                break;
            }
            default: {
                AnimatedFloatTarget floatTarget = (AnimatedFloatTarget) this.target;
                floatTarget.applyAnimatedValue((Float) it.getAnimatedValue());
                break;
            }
        }
    }
}
