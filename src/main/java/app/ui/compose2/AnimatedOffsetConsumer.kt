/*
 * Implements OffsetConsumer by passing dx and dy to two separate members of the stored animators
 * object.
 */
package app.ui.compose2

import androidx.compose.material3.internal.a_2

class AnimatedOffsetConsumer(
    val animators: a_2<Any?>,
) : OffsetConsumer {
    override fun accept(dx: Float, dy: Float) {
        animators.j.l(dx)
        animators.k.l(dy)
    }
}
