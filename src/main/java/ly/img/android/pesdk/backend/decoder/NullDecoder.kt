// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.decoder

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.roundToInt
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.constant.DrawableState

/** The decoder of an empty source: size zero, transparent bitmaps and drawable. */
class NullDecoder(resources: Resources, resourceId: Int) : Decoder(resources, resourceId) {

    override fun decodeSize(): ImageSize = ImageSize.ZERO

    private fun emptyBitmap(width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(max(width, 1), max(height, 1), Bitmap.Config.ARGB_8888)

    override fun getBitmap(boundsWidth: Int, boundsHeight: Int, fitIntoBounds: Boolean, state: DrawableState): Bitmap =
        emptyBitmap(if (fitIntoBounds) 1 else boundsWidth, if (fitIntoBounds) 1 else boundsHeight)

    override fun getDrawable(): Drawable = ColorDrawable(Color.TRANSPARENT)

    override fun getBitmap(bounds: RectF, region: RectF): Bitmap =
        emptyBitmap(region.width().roundToInt(), region.height().roundToInt())

    override fun getBitmap(slice: MultiRect, sampleSize: Int): Bitmap =
        emptyBitmap((slice.width / max(sampleSize, 1)).roundToInt(), (slice.height / max(sampleSize, 1)).roundToInt())
}
