// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.opengl.canvas

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A shape drawn as a triangle strip: [vertices] are x/y pairs in GL coordinates (-1 .. 1) and
 * [textureCoordinates] the matching u/v pairs of the texture. A program is bound with [enable];
 * its "a_position" and "a_texCoord" attributes then read the shape.
 */
open class GlShape(
    vertices: FloatArray,
    textureCoordinates: FloatArray,
    /** A static shape keeps its vertices; others are changed with [setVertices]. */
    val isStatic: Boolean
) : GlObject() {

    protected val vertices: FloatArray = vertices.copyOf()
    private val textureCoordinates: FloatArray = textureCoordinates.copyOf()

    private val vertexBuffer: FloatBuffer = floatBuffer(this.vertices.size)
    private val textureBuffer: FloatBuffer = floatBuffer(this.textureCoordinates.size)

    private var positionLocation = -1
    private var textureLocation = -1

    /** Optional second coordinate pairs, read by programs through "a_backgroundTexCoord". */
    private var backgroundBuffer: FloatBuffer? = null
    private var backgroundLocation = -1

    init {
        writeVertex()
        textureBuffer.put(this.textureCoordinates).position(0)
    }

    /** Replaces the vertices and writes them for the next draw. */
    fun setVertices(newVertices: FloatArray) {
        System.arraycopy(newVertices, 0, vertices, 0, minOf(newVertices.size, vertices.size))
        writeVertex()
    }

    /** Replaces the vertices and the texture coordinates and writes both for the next draw. */
    fun updateVertices(newVertices: FloatArray, newTextureCoordinates: FloatArray) {
        System.arraycopy(newTextureCoordinates, 0, textureCoordinates, 0, minOf(newTextureCoordinates.size, textureCoordinates.size))
        textureBuffer.position(0)
        textureBuffer.put(textureCoordinates).position(0)
        setVertices(newVertices)
    }

    /** Sets the "a_backgroundTexCoord" pairs, one pair per vertex, for the next draws. */
    protected fun setBackgroundCoordinates(coordinates: FloatArray) {
        val buffer = backgroundBuffer?.takeIf { it.capacity() == coordinates.size } ?: floatBuffer(coordinates.size)
        buffer.position(0)
        buffer.put(coordinates).position(0)
        backgroundBuffer = buffer
    }

    /** Writes the current vertices into the buffer the next draw reads. */
    fun writeVertex() {
        vertexBuffer.position(0)
        vertexBuffer.put(vertices).position(0)
    }

    /** Uses [program] and binds the shape to its position and texture attributes. */
    fun enable(program: GlProgram) {
        program.use()
        positionLocation = program.getAttribute("a_position")
        textureLocation = program.getAttribute("a_texCoord")
        if (positionLocation >= 0) {
            GLES20.glEnableVertexAttribArray(positionLocation)
            GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer)
        }
        if (textureLocation >= 0) {
            GLES20.glEnableVertexAttribArray(textureLocation)
            GLES20.glVertexAttribPointer(textureLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer)
        }
        val background = backgroundBuffer
        backgroundLocation = if (background != null) program.getAttribute("a_backgroundTexCoord") else -1
        if (background != null && backgroundLocation >= 0) {
            GLES20.glEnableVertexAttribArray(backgroundLocation)
            GLES20.glVertexAttribPointer(backgroundLocation, 2, GLES20.GL_FLOAT, false, 0, background)
        }
    }

    /** Draws the shape with the program bound by [enable]. */
    fun draw() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertices.size / 2)
    }

    /** Binds [program], draws and unbinds. */
    fun draw(program: GlProgram) {
        enable(program)
        draw()
        disable()
    }

    /** Unbinds the attributes bound by [enable]. */
    fun disable() {
        if (positionLocation >= 0) GLES20.glDisableVertexAttribArray(positionLocation)
        if (textureLocation >= 0) GLES20.glDisableVertexAttribArray(textureLocation)
        if (backgroundLocation >= 0) GLES20.glDisableVertexAttribArray(backgroundLocation)
        positionLocation = -1
        textureLocation = -1
        backgroundLocation = -1
    }

    /** The shape keeps its data in client memory, so there is nothing to free in GL. */
    override fun onRelease() {
        positionLocation = -1
        textureLocation = -1
    }

    companion object {
        /** The whole viewport, corners in the order top left, bottom left, top right, bottom right. */
        @JvmField
        val FULL_VIEWPORT_VERTICES = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)

        /** The vertices a shape starts with: the whole viewport. */
        @JvmField
        val DEFAULT_VERTICES = FULL_VIEWPORT_VERTICES

        /** The whole texture, in the corner order of the vertices (v grows downwards). */
        @JvmField
        val DEFAULT_SHAPE_COORDS = floatArrayOf(0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f)

        private fun floatBuffer(size: Int): FloatBuffer =
            ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
    }
}
