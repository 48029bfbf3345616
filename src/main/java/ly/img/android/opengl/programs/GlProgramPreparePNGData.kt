// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.opengl.programs

import ly.img.android.opengl.canvas.GlFragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlVertexShader

/**
 * Prepares the pixels of a PNG export: the premultiplied colors of the editor are turned back
 * into straight colors with a separate alpha, as PNG stores them.
 */
class GlProgramPreparePNGData : GlProgram(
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
            vec4 color = texture2D(u_image, v_texCoord);
            if (color.a > 0.0) {
                color.rgb /= color.a;
            }
            gl_FragColor = color;
        }
        """.trimIndent()
    )
) {
    /** Location of the "u_image" sampler; -1 until it is looked up. */
    @JvmField
    var u_image: Int = -1

    override fun onHandlesInvalid() {
        u_image = -1
    }
}
