package animation

import androidx.compose.animation.core.FloatAnimationSpec

/** Returns the spec for the given index. */
interface ItemProvider {
    /**
     * Implementations decide the valid index range.
     */
    operator fun get(index: Int): FloatAnimationSpec
}
