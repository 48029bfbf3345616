/*
 * Describes a Lottie animation driver that is itself a Compose State<Float>, so anything reading
 * its value recomposes as the value changes; animate takes a full playback setup (iterations,
 * start frame, speed, size, initial progress, cancellation behavior), while play takes only a
 * composition, a progress and a reset flag.
 */
package app.animation

import androidx.compose.runtime.State
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCancellationBehavior

interface AnimationController : State<Float> {
    val composition: LottieComposition?

    val speed: Float

    val size: AnimationBounds?

    val progress: Float

    val iterations: Int

    suspend fun animate(
        composition: LottieComposition,
        iterations: Int,
        startFrame: Int,
        clearCompositionOnFinish: Boolean,
        speed: Float,
        size: AnimationBounds?,
        initialProgress: Float,
        cancellationBehavior: LottieCancellationBehavior,
    ): Unit

    suspend fun play(composition: LottieComposition, progress: Float, reset: Boolean): Unit
}
