/*
 * Animator update listener whose mode picks the per-frame behaviour: mode 0 hands the target and
 * animator to an EditorShowState routine, and any other mode treats the target as a FadeViewSet
 * and applies the animated value as alpha. The target's type must match the mode, or the cast
 * throws ClassCastException.
 */
package ly.img.android.pesdk.backend.model.state;

import android.animation.ValueAnimator;
import android.view.View;

import fade.FadeViewSet;

public final class b_2 implements ValueAnimator.AnimatorUpdateListener {
    // Selects which of the merged listeners runs.
    public final int mode;

    public final Object target;

    public b_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                EditorShowState.a((EditorShowState) this.target, valueAnimator);
                return;
            default:
                FadeViewSet fadeViewSet = (FadeViewSet) this.target;
                // The animator must produce Float values, as ValueAnimator.ofFloat does. Each
                // non-null view among the four slots gets the same alpha, and null slots are
                // skipped.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = fadeViewSet.firstView;
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                View view2 = fadeViewSet.secondView;
                if (view2 != null) {
                    view2.setAlpha(floatValue);
                }
                View view3 = fadeViewSet.thirdView;
                if (view3 != null) {
                    view3.setAlpha(floatValue);
                }
                View view4 = fadeViewSet.fourthView;
                if (view4 != null) {
                    view4.setAlpha(floatValue);
                    return;
                }
                return;
        }
    }
}
