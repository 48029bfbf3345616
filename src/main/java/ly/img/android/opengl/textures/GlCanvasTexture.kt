// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.opengl.textures

import android.graphics.Bitmap
import android.graphics.Canvas
import android.opengl.GLES20
import android.opengl.GLUtils
import kotlin.math.max

/**
 * A texture drawn with an Android Canvas: [lockCanvas] gives a canvas on a bitmap of the size set
 * with [setSize], [unlockCanvasAndPost] ends drawing, and [updateTexture] (on the GL thread)
 * uploads what was drawn.
 */
class GlCanvasTexture(initialSize: Int) : GlTexture(GLES20.GL_TEXTURE_2D) {

    private val lock = Any()
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private var hasNewContent = false
    private var uploadedWidth = 0
    private var uploadedHeight = 0

    init {
        if (initialSize > 0) {
            setSize(initialSize, initialSize)
        }
    }

    override val textureWidth: Int
        get() = uploadedWidth

    override val textureHeight: Int
        get() = uploadedHeight

    /** Sets the size of the drawing area; a new size starts with an empty bitmap. */
    fun setSize(width: Int, height: Int) {
        val w = max(1, width)
        val h = max(1, height)
        synchronized(lock) {
            val current = bitmap
            if (current == null || current.width != w || current.height != h) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            }
        }
    }

    /** A canvas on the drawing area, or null if no size was set. */
    fun lockCanvas(): Canvas? = synchronized(lock) {
        bitmap?.let { Canvas(it) }.also { canvas = it }
    }

    /** Ends drawing; the content is uploaded by the next [updateTexture]. */
    fun unlockCanvasAndPost() {
        synchronized(lock) {
            canvas = null
            hasNewContent = true
        }
    }

    /**
     * Must run on the GL thread: uploads new content. Returns true when the texture has content to
     * draw.
     */
    fun updateTexture(): Boolean {
        synchronized(lock) {
            val current = bitmap
            if (hasNewContent && current != null && canvas == null) {
                GLES20.glBindTexture(textureType, attach())
                GLUtils.texImage2D(textureType, 0, current, 0)
                uploadedWidth = current.width
                uploadedHeight = current.height
                hasNewContent = false
            }
        }
        return uploadedWidth > 0 && isInitialized
    }
}
