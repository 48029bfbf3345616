// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.opengl.textures

import ly.img.android.opengl.canvas.GlViewport

import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import ly.img.android.opengl.canvas.GlFragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlVertexShader

/**
 * A 2D texture with its own frame buffer, so it can be rendered into: [startRecord] binds the
 * frame buffer (and the view port of the texture size), [stopRecord] returns to the previous
 * frame buffer and counts the content change.
 */
open class GlFrameBufferTexture @JvmOverloads constructor(width: Int = 1, height: Int = 1) :
    GlTexture(GLES20.GL_TEXTURE_2D) {

    /** The pixels of the texture, as ARGB colors with the top row first. */
    class Pixels(val width: Int, val height: Int, val pixels: IntArray)

    private var bufferWidth = maxOf(width, 1)
    private var bufferHeight = maxOf(height, 1)
    private var allocatedWidth = 0
    private var allocatedHeight = 0

    override val textureWidth: Int get() = bufferWidth
    override val textureHeight: Int get() = bufferHeight

    /** The GL frame buffer that renders into this texture; 0 until the texture is attached. */
    var frameBufferHandle: Int = 0
        private set

    private var previousFrameBuffer = 0
    private val previousViewport = IntArray(4)
    private var isRecording = false

    /** Sets a new size; the storage is reallocated the next time the buffer is bound. */
    /** A viewport that draws into this frame buffer (bound with its enable). */
    val viewport: GlViewport
        get() = GlViewport(frameBufferHandle)

    fun changeSize(width: Int, height: Int) {
        bufferWidth = maxOf(width, 1)
        bufferHeight = maxOf(height, 1)
    }

    /** Takes over the size of [texture]. */
    fun adaptSize(texture: GlTexture) {
        changeSize(texture.width, texture.height)
    }

    override fun onAttach(textureId: Int) {
        super.onAttach(textureId)
        allocatedWidth = 0
        allocatedHeight = 0
        val handles = IntArray(1)
        GLES20.glGenFramebuffers(1, handles, 0)
        frameBufferHandle = handles[0]
    }

    /** Makes sure the texture storage has the current size and is attached to the frame buffer. */
    private fun prepareBuffer() {
        val handle = attach()
        if (allocatedWidth != bufferWidth || allocatedHeight != bufferHeight) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle)
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, bufferWidth, bufferHeight, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
            )
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle)
            GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, handle, 0
            )
            allocatedWidth = bufferWidth
            allocatedHeight = bufferHeight
        }
    }

    /**
     * Binds the frame buffer with a view port of the texture size; with [clear] it is filled
     * with [clearColor] first.
     */
    @JvmOverloads
    fun setActive(clearColor: Int = Color.TRANSPARENT, clear: Boolean = true) {
        prepareBuffer()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle)
        GLES20.glViewport(0, 0, bufferWidth, bufferHeight)
        if (clear) {
            GLES20.glClearColor(
                Color.red(clearColor) / 255f, Color.green(clearColor) / 255f,
                Color.blue(clearColor) / 255f, Color.alpha(clearColor) / 255f
            )
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        }
    }

    /** Unbinds the frame buffer (back to the default one). */
    fun setInactive() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        changeCount++
    }

    /** Like [setActive], but remembers the frame buffer and view port in use to restore them in [stopRecord]. */
    @JvmOverloads
    fun startRecord(clearColor: Int = Color.TRANSPARENT, clear: Boolean = true) {
        val binding = IntArray(1)
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, binding, 0)
        previousFrameBuffer = binding[0]
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previousViewport, 0)
        isRecording = true
        setActive(clearColor, clear)
    }

    /** Ends a [startRecord]: the previous frame buffer and view port are bound again. */
    fun stopRecord() {
        if (!isRecording) return
        isRecording = false
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer)
        GLES20.glViewport(previousViewport[0], previousViewport[1], previousViewport[2], previousViewport[3])
        changeCount++
    }

    /** Reads the content as ARGB colors, top row first. */
    fun readPixels(): Pixels {
        prepareBuffer()
        val width = bufferWidth
        val height = bufferHeight
        val buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
        val binding = IntArray(1)
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, binding, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle)
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, binding[0])
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // GL rows start at the bottom.
            val source = (height - 1 - y) * width * 4
            val target = y * width
            for (x in 0 until width) {
                val i = source + x * 4
                val r = buffer.get(i).toInt() and 0xFF
                val g = buffer.get(i + 1).toInt() and 0xFF
                val b = buffer.get(i + 2).toInt() and 0xFF
                val a = buffer.get(i + 3).toInt() and 0xFF
                pixels[target + x] = Color.argb(a, r, g, b)
            }
        }
        return Pixels(width, height, pixels)
    }

    /** The content as a new bitmap. */
    fun readBitmap(): Bitmap = readPixels().let {
        Bitmap.createBitmap(it.pixels, it.width, it.height, Bitmap.Config.ARGB_8888)
    }

    /** Resizes to [width] x [height] and draws [texture] into it, filling the whole texture. */
    fun copyFrom(texture: GlTexture, width: Int, height: Int) {
        changeSize(width, height)
        startRecord(Color.TRANSPARENT, true)
        try {
            copyProgram.draw(texture)
        } finally {
            stopRecord()
        }
    }

    override fun onRelease() {
        if (frameBufferHandle != 0) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(frameBufferHandle), 0)
        }
        frameBufferHandle = 0
        allocatedWidth = 0
        allocatedHeight = 0
        super.onRelease()
    }

    /** Draws a texture over the whole view port. */
    private class CopyProgram : GlProgram(
        GlVertexShader(
            """
            attribute vec4 a_position;
            attribute vec4 a_texCoord;
            varying vec2 v_texCoord;
            void main() {
                gl_Position = a_position;
                v_texCoord = a_texCoord.xy;
            }
            """
        ),
        GlFragmentShader(
            """
            precision mediump float;
            uniform mediump #INPUT_TYPE u_image;
            varying vec2 v_texCoord;
            void main() {
                gl_FragColor = texture2D(u_image, v_texCoord);
            }
            """
        )
    ) {
        private var imageHandle = -1

        override fun onHandlesInvalid() {
            imageHandle = -1
        }

        fun draw(texture: GlTexture) {
            setUseDynamicInput(texture.isExternalTexture)
            use()
            if (imageHandle == -1) imageHandle = getUniform("u_image")
            texture.bindTexture(imageHandle, GLES20.GL_TEXTURE0)
            blitToViewPort()
        }
    }

    companion object {
        private val copyProgram by lazy { CopyProgram() }

        /** Draws [source] into [target] at the size of [source]. */
        @JvmStatic
        fun copyFrom(target: GlFrameBufferTexture, source: GlTexture) {
            target.copyFrom(source, source.width, source.height)
        }
    }
}
