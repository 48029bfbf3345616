package ly.img.android.acs.opengl.textures

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.util.Log
import android.view.Surface

import ly.img.android.acs.opengl.renderer.PreviewRenderer
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.utils.ConditionalCache

/**
 * The [GlTexture] for the camera. Acts as an adapter to the camera and converts the camera frames
 * to a gl texture.
 */
internal class GlCameraTexture : GlTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES),
    SurfaceTexture.OnFrameAvailableListener {

    /**
     * Notifies that a new camera frame is available
     */
    interface FrameListener {
        /**
         * Is called when a new camera frame comes in. The frame is already captured and converted
         * but the texture is still not updated.
         */
        fun onFrameAvailable2()
    }

    var surfaceTexture: SurfaceTexture? = null
    private var listener: FrameListener? = null
    var frameWidth = 0
    var frameHeight = 0
    val surfaceCache = ConditionalCache<Surface> { surface ->
        try {
            // Release errors are logged and swallowed, so cleanup always continues.
            surface.release()
        } catch (e: Exception) {
            Log.e("GlCameraTexture", "surfaceCache", e)
        }
    }

    @Synchronized
    fun setRenderer(renderer: PreviewRenderer) {
        // Attaches the GL texture before the listener is stored, so frame callbacks always find a
        // texture in place.
        attach()
        listener = renderer
    }

    override fun onAttach(textureId: Int) {
        // setup texture filter and wrap
        setBehave(upScaleFiltering, downScaleFiltering, horizontalWrap, verticalWrap)
    }

    @Synchronized
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        // Forwards only the frame notification; the texture itself is updated later on the GL
        // thread by the renderer.
        listener!!.onFrameAvailable2()
    }

    /** Counts a new camera frame latched into the texture. */
    fun textureChanged() {
        changeCount++
    }

    override val textureWidth: Int
        get() = frameWidth

    override val textureHeight: Int
        get() = frameHeight

    override val isExternalTexture: Boolean
        get() = true

    override fun onRelease() {
        super.onRelease()
        // Does nothing when no surface texture was set; otherwise it releases the cached surface,
        // detaches the frame listener, and drops the reference so no more callbacks reach the
        // renderer.
        surfaceTexture?.run {
            surfaceCache.release()
            setOnFrameAvailableListener(null)
            // The surface texture itself is released too, which frees its buffer queue.
            this.release()
            surfaceTexture = null
        }
    }
}
