// Used by RoxSaverJPEG.
package ly.img.android.opengl.programs

import ly.img.android.opengl.canvas.GlFragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlVertexShader

/**
 * Prepares a rendered tile for the JPEG encoder: the tile is drawn transposed (rows become
 * columns, so the target is as wide as the tile is high) and its colors are converted to the
 * full range YCbCr of JPEG (Y, Cb, Cr in red, green, blue; alpha 1).
 */
class GlProgramShiftOrderAndConvertToYUV : GlProgram(
    GlVertexShader(
        """
        attribute vec4 a_position;
        attribute vec4 a_texCoord;
        varying highp vec2 v_texCoord;
        void main() {
            gl_Position = a_position;
            v_texCoord = a_texCoord.xy;
        }
        """.trimIndent()
    ),
    GlFragmentShader(
        """
        precision mediump float;
        uniform #INPUT_TYPE u_image;
        varying highp vec2 v_texCoord;
        void main() {
            vec3 rgb = clamp(texture2D(u_image, v_texCoord.yx).rgb, 0.0, 1.0);
            float y  =  0.299    * rgb.r + 0.587    * rgb.g + 0.114    * rgb.b;
            float cb = -0.168736 * rgb.r - 0.331264 * rgb.g + 0.5      * rgb.b + 0.5;
            float cr =  0.5      * rgb.r - 0.418688 * rgb.g - 0.081312 * rgb.b + 0.5;
            gl_FragColor = vec4(y, cb, cr, 1.0);
        }
        """.trimIndent()
    )
) {
    /** The program keeps no uniform locations of its own; the image location is the base's. */
    override fun onHandlesInvalid() = Unit
}
