// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.opengl.programs

import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlFragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlVertexShader
import ly.img.android.opengl.textures.GlTexture

/**
 * Draws a texture onto a shape unchanged; with a dynamic input the texture is read through the
 * external sampler (camera and video frames).
 */
class GlProgramShapeDraw : GlProgram(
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
            gl_FragColor = texture2D(u_image, v_texCoord);
        }
        """.trimIndent()
    )
) {
    private var imageHandle = -1

    override fun onHandlesInvalid() {
        imageHandle = -1
    }

    /** The texture is bound to unit 0. */
    fun setUniformImage(texture: GlTexture) {
        if (imageHandle == -1) {
            imageHandle = getUniform("u_image")
        }
        texture.bindTexture(imageHandle, GLES20.GL_TEXTURE0)
    }
}
