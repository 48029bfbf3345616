package ly.img.android.pesdk.backend.operator.preview

import android.graphics.Matrix
import android.opengl.GLES20
import android.util.Log
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.Trace
import ly.img.android.opengl.programs.GlProgramShapeDraw

/**
 * Draws the input texture as a full-screen quad; only the final pass records into the output
 * texture, other passes draw to whatever target is bound and return null.
 */
class GlCameraDrawOperation : GlScreenOperation() {
    private val shape = FloatArray(8)
    // Four vertices, each as x, y, u, v
    private val coordinates = floatArrayOf(-1F, 1F, 0F, 0F,
            -1F, -1F, 0F, 1F,
            1F, 1F, 1F, 0F,
            1F, -1F, 1F, 1F)
    private var matrix: Matrix? = null
    private lateinit var shapeDrawProgram: GlProgramShapeDraw
    private lateinit var cameraShape: GlShape

    override fun glSetup() {
        cameraShape = GlShape(positionsOf(coordinates), texCoordsOf(coordinates), false)
        shapeDrawProgram = GlProgramShapeDraw()
    }

    override fun bindStateHandler(stateHandler: StateHandler) {

    }

    override fun doOperation(input: GlTexture, isFinalPass: Boolean, outputTexture: GlFrameBufferTexture): GlTexture? {
        if (isFinalPass) {
            outputTexture.startRecord()
        }
        // Selects the shader variant for external (camera) textures versus regular 2D textures, so
        // it must run before the image uniform is set.
        shapeDrawProgram.setUseDynamicInput(input.isExternalTexture)

            shape[0] = -1F
            shape[1] = 1F
            shape[2] = -1F
            shape[3] = -1F
            shape[4] = 1F
            shape[5] = 1F
            shape[6] = 1F
            shape[7] = -1F


        coordinates[0] = -1F
        coordinates[1] = 1F

        coordinates[4] = -1F
        coordinates[5] = -1F

        // Copies the top-right vertex from shape, which holds the same full-screen corners, so the
        // quad keeps spanning -1..1 in both axes.
        coordinates[8] = shape[4]
        coordinates[9] = shape[5]

        coordinates[12] = 1F
        coordinates[13] = -1F


        // A static shape must not have its vertices changed; it is logged, and setVertices below
        // still writes the new vertex data.
        if (cameraShape.isStatic) {
            Log.e("OpenGl", "Do not change the vertices data of an static GlShape! " + Trace.calle())
        }

        cameraShape.setVertices(positionsOf(coordinates))

        cameraShape.enable(shapeDrawProgram)


        shapeDrawProgram.setUniformImage(input)
        // Four vertices as a triangle strip give two triangles: top-left, bottom-left, top-right,
        // then bottom-right.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        cameraShape.disable()

        return if (isFinalPass) {
            outputTexture.stopRecord()
            outputTexture
        } else {
            null
        }
    }

    /** The x, y pairs of interleaved x, y, u, v vertex data. */
    private fun positionsOf(data: FloatArray): FloatArray =
        FloatArray(data.size / 2) { data[(it / 2) * 4 + it % 2] }

    /** The u, v pairs of interleaved x, y, u, v vertex data. */
    private fun texCoordsOf(data: FloatArray): FloatArray =
        FloatArray(data.size / 2) { data[(it / 2) * 4 + 2 + it % 2] }
}
