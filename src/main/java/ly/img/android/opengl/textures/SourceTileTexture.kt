// Used by RoxLoadOperation.
package ly.img.android.opengl.textures

import android.graphics.Bitmap
import android.graphics.RectF
import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.pesdk.backend.decoder.ImageSource
import kotlin.concurrent.thread

/**
 * The source image of the editor as a texture: [render] draws any region of the image, given in
 * image pixels, into a frame buffer. The image is decoded once per [setSource] at most at the GL
 * texture size limit; the decoding runs on a worker thread unless [render] is asked to wait for it.
 */
class SourceTileTexture : GlObject() {

    /** The image shown, null until [setSource] is called. */
    @Volatile
    var imageSource: ImageSource? = null
        private set

    /** Called (on the decoding thread) when a decoded image becomes available. */
    var onChange: (() -> Unit)? = null

    private val texture = GlImageTexture().apply { setBehave(GLES20.GL_LINEAR) }
    private var uploadedSource: ImageSource? = null

    @Volatile
    private var decodedSource: ImageSource? = null
    @Volatile
    private var decodedBitmap: Bitmap? = null
    @Volatile
    private var decodingSource: ImageSource? = null

    /** Shows [source] from now on; the previous image stays drawn until the new one is decoded. */
    fun setSource(source: ImageSource) {
        imageSource = source
    }

    /**
     * Draws [region] of the image into [target]. Returns false when the image is not available
     * yet; with [waitForImage] the image is decoded on the calling thread instead.
     */
    fun render(region: RectF, target: GlFrameBufferTexture, waitForImage: Boolean): Boolean {
        val source = imageSource ?: return false
        if (uploadedSource !== source) {
            if (decodedSource !== source) {
                if (waitForImage) {
                    decode(source)
                } else {
                    decodeAsync(source)
                    return false
                }
            }
            val bitmap = decodedBitmap ?: return false
            texture.setBitmap(bitmap)
            uploadedSource = source
        }
        val size = source.size
        target.drawTexture(texture, region, size.width, size.height, 0, 0)
        return true
    }

    private fun decode(source: ImageSource) {
        val limit = GlTexture.maxTextureSize
        val size = source.size
        // Images beyond the texture limit are decoded scaled down, keeping the aspect ratio.
        val scale = minOf(1f, limit.toFloat() / maxOf(size.width, size.height, 1))
        val bitmap = source.getBitmap(
            maxOf(1, (size.width * scale).toInt()),
            maxOf(1, (size.height * scale).toInt()),
            false
        )
        decodedBitmap = bitmap
        decodedSource = source
    }

    private fun decodeAsync(source: ImageSource) {
        if (decodingSource === source) return
        decodingSource = source
        thread(name = "SourceTileTexture") {
            decode(source)
            decodingSource = null
            onChange?.invoke()
        }
    }

    override fun onRelease() {
        texture.releaseGlContext()
        uploadedSource = null
    }
}
