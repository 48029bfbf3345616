/*
 * Draws the top-left region of an ImageBitmap, srcSize wide and high, stretched to whatever size
 * the draw scope gives. Compose sets alpha and the color filter through the apply hooks before
 * onDraw reads them. The checked source size also serves as the painter's intrinsic size.
 */
package compose.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class BitmapPainter(
    private val image: ImageBitmap,
    private val srcSize: IntSize
) : Painter() {

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    var filterQuality: FilterQuality = FilterQuality.Low
    /**
     * Construction fails with IllegalArgumentException unless the size is non-negative and fits
     * inside the image; for example, a 100x80 image accepts 100x80 but rejects 101x80.
     */
    private val checkedSize: IntSize = srcSize.also {
        require(
            IntOffset.Zero.x >= 0 && IntOffset.Zero.y >= 0 &&
                it.width >= 0 && it.height >= 0 &&
                it.width <= image.width && it.height <= image.height
        )
    }

    /**
     * Returning true tells Compose that the painter applies the alpha itself in onDraw.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Alpha and the color filter are left out of both equality and hashCode, so painters that
     * differ only there compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is BitmapPainter) {
            if (image == other.image &&
                IntOffset.Zero == IntOffset.Zero &&
                srcSize == other.srcSize &&
                filterQuality == other.filterQuality) {
                return true
            }
        }
        return false
    }

    override val intrinsicSize: Size
        get() = checkedSize.toSize()

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + IntOffset.Zero.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun DrawScope.onDraw() {
        // The scope's float size is rounded to whole pixels; for example, 99.5 x 40.4 becomes 100
        // x 40.
        val dstSize = IntSize(Math.round(size.width), Math.round(size.height))
        drawImage(
            image,
            IntOffset.Zero,
            srcSize,
            dstSize = dstSize,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=${IntOffset.Zero}, srcSize=$srcSize, filterQuality=$filterQuality)"
    }
}
