/*
 * Runs a GL program that passes positions and texture coordinates through, then in the fragment
 * shader undoes premultiplied alpha, applies a 4x4 color matrix plus an offset vector, clamps to
 * 0..1 and premultiplies again. setAndroidColorMatrix turns an Android ColorMatrix into those two
 * uniforms.
 */
package ly.img.android.pesdk.backend.programs

import android.graphics.ColorMatrix
import ly.img.android.pesdk.annotations.gl.GlProgramCreate

@GlProgramCreate(
    create = "GlProgramBase_FrameOpacity",
    vertexShaderCode = """
        attribute vec4 a_position;
        attribute vec4 a_texCoord;
        attribute vec4 a_backgroundTexCoord;
        
        varying vec2 v_texCoord;
        varying vec2 v_backgroundTexCoord;
        
        void main() {
            gl_Position = a_position;
            v_texCoord = a_texCoord.xy;
            v_backgroundTexCoord = a_backgroundTexCoord.xy;
        }
    """,
    fragmentShaderCode = """
        precision mediump float;

        uniform mediump #INPUT_TYPE u_image;
        uniform mat4 u_colorMatrix;
        uniform vec4 u_colorOffset;
        
        varying vec2 v_texCoord;
        
        void main() {
            vec4 color = texture2D(u_image, v_texCoord);
        
            color.rgb /= color.a; // Undo premultiply alpha
        
            // Apply Color Matrix
            color = clamp(color * u_colorMatrix + u_colorOffset, 0.0, 1.0);
        
            color.rgb *= color.a; // Do premultiply alpha
        
            gl_FragColor = color;
        }
    """
)
class GlProgramFrameOpacity : GlProgramBase_FrameOpacity() {
    /**
     * Scratch buffer of 16 floats, refilled on each call and then handed to the matrix uniform.
     */
    private val colorValues = FloatArray(16)

    fun setAndroidColorMatrix(matrix: ColorMatrix) {
        // ColorMatrix holds 20 floats as four rows of five. Each copy takes the first four of a
        // row and skips the fifth, which is the offset; for example, indices 5..8 go to 4..7 and
        // index 9 becomes the green offset.
        val array = matrix.array
        System.arraycopy(array, 0, colorValues, 0, 4)
        System.arraycopy(array, 5, colorValues, 4, 4)
        System.arraycopy(array, 10, colorValues, 8, 4)
        System.arraycopy(array, 15, colorValues, 12, 4)
        setUniformColorMatrix(colorValues)
        // ColorMatrix offsets are on a 0..255 scale while shader colors are 0..1, so an offset of
        // 51 becomes 0.2.
        setUniformColorOffset(
            array[4] / 255f,
            array[9] / 255f,
            array[14] / 255f,
            array[19] / 255f
        )
    }
}
