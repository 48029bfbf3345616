// Stands for the photo editor SDK's piece of the same name, covering what its caller PaintChunkDrawer
// uses.
package ly.img.android.opengl.canvas

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import ly.img.android.pesdk.utils.FloatPointList

/**
 * Points (x, y in GL coordinates) drawn as GL_POINTS from a vertex buffer object. Each upload goes
 * into a new buffer so a draw still reading the last one is not disturbed; that last buffer is
 * then [secondBuffer], which the caller deletes once its draw is issued.
 */
class GlParticles : GlObject() {

    /** The buffer holding the current points, -1 before the first upload. */
    var vertexBuffer: Int = -1
        private set

    /** The buffer replaced by the last upload, to be deleted by the caller; -1 if none. */
    var secondBuffer: Int = -1
        private set

    /** The number of floats uploaded (two per point). */
    var floatCount: Int = 0
        private set

    /** Uploads [values] (x, y pairs) as the points to draw; needs a current GL context. */
    fun set(values: FloatArray) {
        upload(values, values.size - values.size % 2)
    }

    /** Uploads the points of [points]; needs a current GL context. */
    fun setPoints(points: FloatPointList) {
        upload(points.createArray(), points.size())
    }

    private fun upload(values: FloatArray, count: Int) {
        attachToCurrentContext()
        val handles = IntArray(1)
        GLES20.glGenBuffers(1, handles, 0)
        val data = ByteBuffer.allocateDirect(maxOf(count, 1) * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        data.put(values, 0, count).position(0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, handles[0])
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, count * 4, data, GLES20.GL_STREAM_DRAW)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        secondBuffer = vertexBuffer
        vertexBuffer = handles[0]
        floatCount = count
    }

    /** Uses [program] and binds the points to its "a_position" attribute. */
    fun prepareProgram(program: GlProgram) {
        program.use()
        val position = program.getAttribute("a_position")
        if (position >= 0 && vertexBuffer != -1) {
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer)
            GLES20.glEnableVertexAttribArray(position)
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, 0)
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        }
    }

    override fun onRelease() {
        val handles = intArrayOf(vertexBuffer, secondBuffer).filter { it != -1 }.toIntArray()
        if (handles.isNotEmpty()) GLES20.glDeleteBuffers(handles.size, handles, 0)
        vertexBuffer = -1
        secondBuffer = -1
        floatCount = 0
    }
}
