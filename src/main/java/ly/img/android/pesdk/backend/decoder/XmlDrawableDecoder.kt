// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.decoder

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import kotlin.math.max
import kotlin.math.roundToInt
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.constant.DrawableState

/**
 * Decodes drawable resources defined in XML (vectors, shapes, state lists) by drawing them;
 * its size is the drawable's intrinsic size.
 */
class XmlDrawableDecoder(resources: Resources, private val resourceId: Int) : Decoder(resources, resourceId) {

    private fun loadDrawable(): Drawable =
        ResourcesCompat.getDrawable(resources!!, resourceId, ImageSource.defaultThemeContext?.theme)
            ?: throw Resources.NotFoundException("Drawable $resourceId")

    override val isVector: Boolean
        get() = true

    override fun isStateful(): Boolean = loadDrawable().isStateful

    override fun decodeSize(): ImageSize {
        val drawable = loadDrawable()
        return ImageSize(max(drawable.intrinsicWidth, 1), max(drawable.intrinsicHeight, 1))
    }

    /** Draws the drawable (in [state]) with its whole size mapped to [width] x [height], shifted by [dx], [dy]. */
    private fun draw(width: Int, height: Int, drawWidth: Float, drawHeight: Float, dx: Float, dy: Float, state: DrawableState?): Bitmap {
        val bitmap = Bitmap.createBitmap(max(width, 1), max(height, 1), Bitmap.Config.ARGB_8888)
        val drawable = loadDrawable()
        if (state != null) drawable.state = state.stateList
        drawable.setBounds(0, 0, drawWidth.roundToInt(), drawHeight.roundToInt())
        val canvas = Canvas(bitmap)
        canvas.translate(dx, dy)
        drawable.draw(canvas)
        return bitmap
    }

    override fun getBitmap(boundsWidth: Int, boundsHeight: Int, fitIntoBounds: Boolean, state: DrawableState): Bitmap {
        return if (fitIntoBounds) {
            val sample = calculateExactSample(boundsWidth, boundsHeight, true)
            val width = (size.width / sample).roundToInt()
            val height = (size.height / sample).roundToInt()
            draw(width, height, width.toFloat(), height.toFloat(), 0f, 0f, state)
        } else {
            draw(boundsWidth, boundsHeight, boundsWidth.toFloat(), boundsHeight.toFloat(), 0f, 0f, state)
        }
    }

    override fun getDrawable(): Drawable = loadDrawable()

    override fun getBitmap(bounds: RectF, region: RectF): Bitmap = draw(
        region.width().roundToInt(), region.height().roundToInt(),
        bounds.width(), bounds.height(), bounds.left - region.left, bounds.top - region.top, null
    )

    override fun getBitmap(slice: MultiRect, sampleSize: Int): Bitmap {
        val sample = max(sampleSize, 1).toFloat()
        return draw(
            (slice.width / sample).roundToInt(), (slice.height / sample).roundToInt(),
            size.width / sample, size.height / sample, -slice.left / sample, -slice.top / sample, null
        )
    }
}
