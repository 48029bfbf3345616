/*
 * Restarts the drawable's animation on every call, stopping it first when animating is false;
 * exceptions from start are swallowed.
 */
package app.swipe

import animation.AnimationStateCallback
import drawable.AnimatedDrawable

class AnimationStateHandler : AnimationStateCallback<AnimatedDrawable> {
    override fun apply(animation: AnimatedDrawable, animating: Boolean) {
        if (!animating) {
            animation.stop()
        }
        try {
            animation.start()
        } catch (e: Exception) {
        }
    }
}
