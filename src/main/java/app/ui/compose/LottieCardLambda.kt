package app.ui.compose

import app.coupon2.Composer
import androidx.compose.runtime.Composable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.LottieComposition

// Card content that plays the captured Lottie composition at the given progress.
class LottieCardLambda(val composition: LottieComposition, val progress: () -> Float) : (Any?, Any?, Any?) -> Any? {
    /**
     * Runs the body only when the changed bits report a change or the composer cannot skip;
     * otherwise the whole group is skipped.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // Bit 1 of changed forces execution; the masked value 16 means the inputs are known
        // unchanged, so skipping is allowed.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Every argument after the first two keeps its default (default mask 65532).
            val animation: @Composable () -> Unit = { LottieAnimation(composition, progress) }
            @Suppress("UNCHECKED_CAST")
            (animation as (Composer, Int) -> Unit)(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
