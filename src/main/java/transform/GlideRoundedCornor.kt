package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation of the circle-cropped placeholder images: the image is cut to the largest
 * circle that fits the target size. All instances are equal, so Glide caches one result.
 */
class GlideRoundedCornor : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun equals(other: Any?): Boolean = other is GlideRoundedCornor

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "transform.GlideRoundedCornor"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
