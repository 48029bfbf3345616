/*
 * Scatters tinted particle images around the text area. render first picks slots on a 1000-unit
 * grid, keeping a random candidate only when it misses both the inset text region and every
 * particle already kept. Placement stops at maxParticleCount particles or after MAX_TRIES
 * attempts. It then draws each particle's padded content frame, scaled to the real size, with an
 * image and an alpha taken from the same pseudoRandom.
 */
package ly.img.android.pesdk.backend.text_design.model.background

import android.graphics.Canvas
import android.graphics.Paint
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.text_design.model.SizeValue
import ly.img.android.pesdk.kotlin_extension.ImageDrawMode
import ly.img.android.pesdk.kotlin_extension.drawImage
import ly.img.android.pesdk.kotlin_extension.setTintColorFilter
import kotlin.math.roundToInt

open class TextDesignParticlesBackground(
    private val images: List<ImageSource>,
    private val relativeParticleRadius: Float = 0.04f,
    private val maxParticleCount: Int = 50
) : TextDesignBackground {

    val paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
    }

    private fun hasNoCollision(particles: MutableList<TextDesignParticle>, rect: MultiRect): Boolean {
        return !particles.any { rect.intersect(it.frame) }
    }

    override fun render(canvas: Canvas, size: SizeValue, relativeInsets: MultiRect, color: Int, pseudoRandom: PseudoRandom) {
        // An empty image list is rejected here, before any pooled rect is obtained.
        if (images.isEmpty()) {
            throw RuntimeException("Images are empty!")
        }

        // Particles are placed on a PRECISION x PRECISION grid and scaled to the real size when drawn.
        val precision = PRECISION
        val bounds = MultiRect.obtain(0f, 0f, precision.toFloat(), precision.toFloat())

        // bounds becomes the inner text region: a left inset of 0.1 moves the left edge to 100.
        // The vertical insets are also multiplied by size.aspect().
        bounds.top += (size.aspect() * (relativeInsets.top * precision)).roundToInt()
        bounds.left += (precision * relativeInsets.left).roundToInt()
        bounds.right -= (precision * relativeInsets.right).roundToInt()
        bounds.bottom -= (size.aspect() * (relativeInsets.bottom * precision)).roundToInt()

        val particles = mutableListOf<TextDesignParticle>()
        var tries = 0

        // tries is checked before it increments, so there are at most 1000 attempts. Fewer than
        // maxParticleCount particles can result when candidates keep getting rejected.
        while (particles.size < maxParticleCount && tries++ < MAX_TRIES) {
            val xRadius = (relativeParticleRadius * precision).roundToInt()
            val yRadius = (size.aspect() * (precision * relativeParticleRadius)).roundToInt()
            // With a radius of 0.04, xRadius is 40 and x is drawn from 40..960, which keeps the
            // candidate inside 0..1000 horizontally.
            val x = pseudoRandom.next(xRadius..(precision - xRadius))
            val y = pseudoRandom.next(yRadius..(precision - yRadius))
            val rect = MultiRect.obtain(
                (x - xRadius).toFloat(),
                (y - yRadius).toFloat(),
                (x + xRadius).toFloat(),
                (y + yRadius).toFloat()
            )

            // A candidate is kept only when intersect reports no overlap with the text region and
            // hasNoCollision finds no overlap with the particles already kept, so particles land
            // in the margins.
            if (!rect.intersect(bounds) && hasNoCollision(particles, rect)) {
                particles.add(TextDesignParticle(rect))
            }
        }
        // The placement area is needed only while placing, so it goes back to the pool here.
        bounds.recycle()

        paint.setTintColorFilter(color)
        canvas.save()

        particles.forEach { particle ->
            val image = pseudoRandom.pickNext(images)

            // The image pick and the alpha come from the same pseudoRandom used for placement, so
            // reordering these calls changes what each particle receives.
            paint.alpha = pseudoRandom.next(140..230)
            // Maps grid units to pixels. On a canvas 500 wide, a frame from 100 to 180 pads to
            // 108..172 and then scales to 54..86.
            val contentFrame = particle.contentFrame.scale(
                size.width / precision,
                size.height / precision
            )

            canvas.drawImage(image, contentFrame, paint, ImageDrawMode.FIT)
            particle.contentFrame.recycle()
        }
        canvas.restore()
    }

    companion object {
        /**
         * PRECISION is the grid resolution used for placement, and MAX_TRIES ties the attempt
         * limit to it.
         */
        const val PRECISION = 1000
        const val MAX_TRIES = PRECISION
    }
}
