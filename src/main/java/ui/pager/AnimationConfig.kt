package ui.pager

import animation.AnimationStateHolder
import animation.AnimationVector

/**
 * Pairs an optional threshold with its spec. The threshold's range is not checked here.
 */
internal class AnimationConfig<T, out V : AnimationVector>(
    val threshold: Float?,
    val animationSpec: AnimationStateHolder<T, V>
)
