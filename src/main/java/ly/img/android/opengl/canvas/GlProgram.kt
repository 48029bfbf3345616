// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.opengl.canvas

import android.graphics.RectF
import android.opengl.GLES20
import android.util.Log
import ly.img.android.opengl.textures.GlVirtualMipMapTexture

/**
 * A GL program made of a vertex and a fragment shader. It is linked on first [use] in the current
 * GL context; uniform locations are looked up with [getUniform]. When the program is relinked
 * (another input type or config), [onHandlesInvalid] tells subclasses to forget cached locations.
 */
abstract class GlProgram(
    private val vertexShader: GlVertexShader,
    private var fragmentShader: GlFragmentShader
) : GlObject() {

    private var programHandle = 0
    private var isExternalInput = fragmentShader.isExternalInput
    private var needsRelink = false

    /** The region of the whole image (in relative coordinates) that the current draw covers. */
    private val relativeRegion = RectF(0f, 0f, 1f, 1f)

    /** Location of the "u_image" sampler of the program in use. */
    val imageLocation: Int
        get() = getUniform("u_image")

    /** Subclasses drop their cached uniform locations here. */
    abstract fun onHandlesInvalid()

    /**
     * With a dynamic input the image is read through the external (camera/video) sampler, else
     * through a plain 2D sampler. A change relinks the program.
     */
    fun setUseDynamicInput(useDynamicInput: Boolean) {
        if (isExternalInput != useDynamicInput) {
            isExternalInput = useDynamicInput
            fragmentShader = fragmentShader.copy(isExternalInput = useDynamicInput)
            needsRelink = true
        }
    }

    /**
     * Changes whether the input is premultiplied and how the shader reads a virtual mip map
     * texture; a change relinks the program.
     */
    fun setProgramConfig(
        isPremultipliedInput: Boolean = fragmentShader.isPremultipliedInput,
        virtualTextureType: GlVirtualMipMapTexture.VirtualTextureType = fragmentShader.virtualTextureType,
        mipMapLevels: Int = fragmentShader.textureCount
    ) {
        if (isPremultipliedInput != fragmentShader.isPremultipliedInput ||
            virtualTextureType != fragmentShader.virtualTextureType || mipMapLevels != fragmentShader.textureCount
        ) {
            fragmentShader = fragmentShader.copy(isPremultipliedInput, virtualTextureType, mipMapLevels)
            needsRelink = true
        }
    }

    /** Pixels of the current render target per pixel of the source image. */
    private var absoluteScale = 1f

    fun setAbsoluteScale(scale: Float) {
        absoluteScale = scale
    }

    /** Maps a length in source image pixels into pixels of the current render target. */
    fun convertAbsolute(size: Float): Float = size * absoluteScale

    /** Sets the part of the image, in relative coordinates, that the next draw renders. */
    fun setRelativeRegion(left: Float, top: Float, right: Float, bottom: Float) {
        relativeRegion.set(left, top, right, bottom)
    }

    /**
     * Sets the region and scale for drawing the chunk [chunkRect] of the image [imageRect] (both in
     * image coordinates) into a texture of [textureWidth] x [textureHeight] pixels.
     */
    fun setChunkWorldCords(chunkRect: RectF, imageRect: RectF, textureWidth: Int, textureHeight: Int) {
        setRelativeRegion(
            (chunkRect.left - imageRect.left) / imageRect.width(),
            (chunkRect.top - imageRect.top) / imageRect.height(),
            (chunkRect.right - imageRect.left) / imageRect.width(),
            (chunkRect.bottom - imageRect.top) / imageRect.height()
        )
        setAbsoluteScale(kotlin.math.min(textureWidth / chunkRect.width(), textureHeight / chunkRect.height()))
    }

    /** Maps a relative point of the whole image into the coordinates of the current region. */
    fun convertRelative(x: Float, y: Float): FloatArray = floatArrayOf(
        (x - relativeRegion.left) / relativeRegion.width(),
        (y - relativeRegion.top) / relativeRegion.height()
    )

    /** Maps a relative length of the whole image into the current region. */
    fun convertRelative(size: Float): Float = size / relativeRegion.width()

    /** The program handle, linking the program first if needed. */
    val programHandleOrCreate: Int
        get() {
            if (needsRelink || programHandle == 0 || !isCreatedInThisContext) {
                if (programHandle != 0 && isCreatedInThisContext) GLES20.glDeleteProgram(programHandle)
                programHandle = link()
                needsRelink = false
                attachToCurrentContext()
                onHandlesInvalid()
            }
            return programHandle
        }

    private fun link(): Int {
        val vertex = vertexShader.compile(vertexShader.source)
        val fragment = fragmentShader.compile(fragmentShader.source)
        val program = GLES20.glCreateProgram()
        if (program == 0 || vertex == 0 || fragment == 0) return 0
        GLES20.glAttachShader(program, vertex)
        GLES20.glAttachShader(program, fragment)
        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        GLES20.glDeleteShader(vertex)
        GLES20.glDeleteShader(fragment)
        if (status[0] != GLES20.GL_TRUE) {
            Log.e("GlProgram", "Could not link program: " + GLES20.glGetProgramInfoLog(program))
            GLES20.glDeleteProgram(program)
            return 0
        }
        return program
    }

    /** Makes this program the current one. */
    fun use() {
        GLES20.glUseProgram(programHandleOrCreate)
    }

    /** The location of the uniform [name] in this program. */
    fun getUniform(name: String): Int = GLES20.glGetUniformLocation(programHandleOrCreate, name)

    /** The location of the vertex attribute [name] in this program. */
    fun getAttribute(name: String): Int = GLES20.glGetAttribLocation(programHandleOrCreate, name)

    /** Draws a quad that fills the whole view port with this program. */
    fun blitToViewPort() {
        val program = programHandleOrCreate
        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "a_position")
        val texCoord = GLES20.glGetAttribLocation(program, "a_texCoord")
        if (position >= 0) {
            GLES20.glEnableVertexAttribArray(position)
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, FULL_QUAD_POSITIONS)
        }
        if (texCoord >= 0) {
            GLES20.glEnableVertexAttribArray(texCoord)
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, FULL_QUAD_TEX_COORDS)
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        if (position >= 0) GLES20.glDisableVertexAttribArray(position)
        if (texCoord >= 0) GLES20.glDisableVertexAttribArray(texCoord)
    }

    override fun onRelease() {
        if (programHandle != 0) GLES20.glDeleteProgram(programHandle)
        programHandle = 0
        onHandlesInvalid()
    }

    companion object {
        private fun floatBuffer(values: FloatArray) = java.nio.ByteBuffer.allocateDirect(values.size * 4)
            .order(java.nio.ByteOrder.nativeOrder()).asFloatBuffer().apply { put(values); position(0) }

        private val FULL_QUAD_POSITIONS = floatBuffer(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
        private val FULL_QUAD_TEX_COORDS = floatBuffer(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))
    }
}
