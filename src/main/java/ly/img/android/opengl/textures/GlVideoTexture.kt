// Used by RoxVideoCompositionOperation.
package ly.img.android.opengl.textures

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.view.Surface
import java.util.concurrent.TimeUnit
import ly.img.android.pesdk.backend.decoder.DecoderSupportStatus
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.decoder.video.NativeVideoDecoder

/**
 * The frames of a video as an external GL texture: a [NativeVideoDecoder] renders the decoded
 * frames into a [SurfaceTexture] bound to this texture. [requestNextFrame] decodes the frame of a
 * presentation time, [waitForNextFame] waits until it arrived and latches it into the texture.
 * Both have to run on the GL thread that draws the texture.
 */
open class GlVideoTexture : GlTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES), SurfaceTexture.OnFrameAvailableListener {

    /** The video shown, null until [setSource] is called. */
    var videoSource: VideoSource? = null
        private set

    private var decoder: NativeVideoDecoder? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null

    private val frameLock = Object()
    private var frameAvailable = false

    /** True while a decoded frame is on its way to the surface and not latched yet. */
    @Volatile
    private var framePending = false

    /** True once the first frame of the current source was decoded. */
    @Volatile
    var videoIsLoaded = false
        private set

    /** True when no decoder on the device can decode the current source. */
    @Volatile
    var videoUnsupported = false
        private set

    /** Rotation of the video frames in degrees, as stored in the video. */
    var rotation = 0
        private set

    /** Pixels cut off at each side of the decoded frames. */
    var cropTop = 0
        private set
    var cropLeft = 0
        private set
    var cropRight = 0
        private set
    var cropBottom = 0
        private set

    private var frameWidth = 0
    private var frameHeight = 0

    override val textureWidth: Int get() = frameWidth
    override val textureHeight: Int get() = frameHeight

    override val isExternalTexture: Boolean get() = true

    /** Shows [source] from now on; a different source drops the decoder of the previous one. */
    fun setSource(source: VideoSource) {
        if (videoSource != source) {
            decoderRelease()
            videoSource = source
            clearLoadState()
        }
    }

    /** Forgets what was loaded, so the next frame request loads the source again. */
    open fun clearLoadState() {
        videoIsLoaded = false
        videoUnsupported = false
    }

    /**
     * Decodes the frame shown at [timeInNano] into the surface of this texture; with
     * [waitForFrame] it also waits for the frame and latches it (see [waitForNextFame]). Does
     * nothing without a source or when the source cannot be decoded.
     */
    fun requestNextFrame(timeInNano: Long, waitForFrame: Boolean) {
        val videoDecoder = obtainDecoder() ?: return
        val timeInUs = TimeUnit.NANOSECONDS.toMicros(timeInNano)
        // The callback runs for each frame the decoder renders into the surface.
        val decoded = videoDecoder.decodeFrameAt(timeInUs) { framePending = true }
        if (!decoded && videoDecoder.supportStatus == DecoderSupportStatus.CODEC_UNSUPPORTED) {
            videoUnsupported = true
        }
        if (waitForFrame) {
            waitForNextFame(timeInNano)
        }
    }

    /**
     * Waits until a requested frame arrived on the surface and latches it into the texture.
     * Returns false when no frame came for [timeInNano] (the end of the video was reached).
     */
    fun waitForNextFame(timeInNano: Long): Boolean {
        val texture = surfaceTexture ?: return false
        // The frame asked for is already latched when the decoder rendered nothing new.
        if (!framePending && videoIsLoaded) return true
        synchronized(frameLock) {
            if (!frameAvailable) {
                frameLock.wait(FRAME_TIMEOUT_IN_MS)
            }
            if (!frameAvailable) {
                // Nothing arrives once the decoder ran out of input, so this is the last frame.
                return decoder?.inputAvailable ?: false
            }
            frameAvailable = false
        }
        framePending = false
        texture.updateTexImage()
        videoIsLoaded = true
        changeCount++
        return true
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        synchronized(frameLock) {
            frameAvailable = true
            frameLock.notifyAll()
        }
    }

    /** The decoder of the current source, made on the first frame request. */
    private fun obtainDecoder(): NativeVideoDecoder? {
        decoder?.let { return it }
        val source = videoSource ?: return null
        val handle = attach()
        val texture = surfaceTexture ?: SurfaceTexture(handle).also {
            it.setOnFrameAvailableListener(this)
            surfaceTexture = it
        }
        val outputSurface = surface ?: Surface(texture).also { surface = it }
        val videoDecoder = try {
            NativeVideoDecoder(source)
        } catch (e: NativeVideoDecoder.InvalidVideoSource) {
            videoUnsupported = true
            return null
        }
        val format = videoDecoder.getFormat()
        rotation = format.rotation
        frameWidth = format.width
        frameHeight = format.height
        cropTop = format.cropTop
        cropLeft = format.cropLeft
        cropRight = format.cropRight
        cropBottom = format.cropBottom
        texture.setDefaultBufferSize(format.width, format.height)
        // Assigning the surface creates and starts the codec.
        videoDecoder.surface = outputSurface
        if (videoDecoder.supportStatus == DecoderSupportStatus.CODEC_UNSUPPORTED) {
            videoUnsupported = true
        }
        decoder = videoDecoder
        return videoDecoder
    }

    /** Releases the decoder; the texture stays and a new decoder is made on the next request. */
    fun decoderRelease() {
        decoder?.release()
        decoder = null
        framePending = false
        synchronized(frameLock) {
            frameAvailable = false
        }
    }

    override fun onRelease() {
        decoderRelease()
        surface?.release()
        surface = null
        surfaceTexture?.setOnFrameAvailableListener(null)
        surfaceTexture?.release()
        surfaceTexture = null
        videoIsLoaded = false
        super.onRelease()
    }

    companion object {
        /** How long [waitForNextFame] waits for a decoded frame. */
        private const val FRAME_TIMEOUT_IN_MS = 500L
    }
}
