/*
 * Wraps a particle's frame rect and adds an overlap test and a padded inner rect.
 */
package ly.img.android.pesdk.backend.text_design.model.background

import ly.img.android.pesdk.backend.model.chunk.MultiRect

internal data class TextDesignParticle(
    val frame: MultiRect
) {
    val contentFrame: MultiRect
        get() {
            // The padding is 10% of the frame width on all four sides, so a width of 80 gives 8.
            // Every read obtains a new pooled rect.
            val padding = 0.1f * frame.width
            val contentFrame = MultiRect.obtain(frame)
            contentFrame.top += padding
            contentFrame.left += padding
            contentFrame.right -= padding
            contentFrame.bottom -= padding
            return contentFrame
        }

    internal fun intersect(particle: TextDesignParticle): Boolean {
        return frame.intersect(particle.frame)
    }
}
