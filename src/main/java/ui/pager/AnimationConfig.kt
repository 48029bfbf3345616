/*
 * Pairs an optional float threshold with an AnimationStateHolder spec, without any logic.
 */
package ui.pager

import animation.AnimationStateHolder
import androidx.compose.animation.core.AnimationVector

internal class AnimationConfig<T, V : AnimationVector>(
    val threshold: Float?,
    val animationSpec: AnimationStateHolder<T, V>
)
