package app.anim

import android.view.animation.AnticipateInterpolator
import android.view.animation.Interpolator

/**
 * Exit curve of the event bottom sheet's slide-out: the sheet pulls back slightly before it leaves,
 * the mirror of the overshoot its slide-in uses.
 */
class AnimationInterpolator : Interpolator {
    private val curve = AnticipateInterpolator(1.2f)

    override fun getInterpolation(input: Float): Float = curve.getInterpolation(input)
}
