// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.opengl.textures

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

/**
 * A texture with the pixels of a bitmap. The bitmap is uploaded when the texture exists in the
 * current GL context, or as soon as it is made there.
 */
open class GlImageTexture : GlTexture(GLES20.GL_TEXTURE_2D) {

    private var imageWidth = 0
    private var imageHeight = 0
    private var pendingBitmap: Bitmap? = null

    override val textureWidth: Int
        get() = imageWidth

    override val textureHeight: Int
        get() = imageHeight

    /** True when the uploaded colors are premultiplied with their alpha. */
    var isPremultipliedAlpha: Boolean = true
        private set

    /** Uses the pixels of [bitmap] from now on. */
    fun setBitmap(bitmap: Bitmap) {
        imageWidth = bitmap.width
        imageHeight = bitmap.height
        isPremultipliedAlpha = bitmap.isPremultiplied
        if (isInitialized) {
            upload(bitmap)
        } else {
            pendingBitmap = bitmap
        }
    }

    override fun onAttach(textureId: Int) {
        super.onAttach(textureId)
        pendingBitmap?.let {
            pendingBitmap = null
            upload(it)
        }
    }

    private fun upload(bitmap: Bitmap) {
        GLES20.glBindTexture(textureType, textureHandle)
        GLUtils.texImage2D(textureType, 0, bitmap, 0)
    }

    companion object {
        /** A texture with linear filtering. */
        @JvmStatic
        fun LINEAR(): GlImageTexture = GlImageTexture().apply { setBehave(GLES20.GL_LINEAR) }
    }
}
