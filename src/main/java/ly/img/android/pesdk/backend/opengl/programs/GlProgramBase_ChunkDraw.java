/*
 * Draws a textured quad tinted by a single color. A pass-through vertex shader forwards positions
 * and texture coordinates, and the fragment shader multiplies each sampled texel by u_color
 * channel by channel. The setters cache each uniform location on first use until onHandlesInvalid
 * resets it, and the program must be in use for the glUniform calls to reach it.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_ChunkDraw extends GlProgram {
    private int u_image_handle = -1;
    private int u_color_handle = -1;

    public GlProgramBase_ChunkDraw() {
        super(new GlVertexShader("attribute vec4 a_position;\n" +
                "attribute vec4 a_texCoord;\n" +
                "\n" +
                "varying highp vec2 v_texCoord;\n" +
                "\n" +
                "void main() {\n" +
                "    gl_Position = a_position;\n" +
                "    v_texCoord = a_texCoord.xy;\n" +
                "}", GLES20.GL_VERTEX_SHADER), new GlFragmentShader("precision mediump float;\n" +
                "\n" +
                "varying mediump vec2 v_texCoord;\n" +
                "uniform mediump #INPUT_TYPE u_image;\n" +
                "\n" +
                "uniform vec4 u_color;\n" +
                "\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(u_image, v_texCoord) * u_color;\n" +
                "}", false, GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP, 1));
    }

    @Override
    public void onHandlesInvalid() {
        u_image_handle = -1;
        u_color_handle = -1;
    }

    /**
     * The tint scales each channel, alpha included. (1, 1, 1, 0.5) halves every channel of the
     * texel, while (1, 1, 1, 1) leaves it unchanged.
     */
    public void setUniformColor(float x, float y, float z, float w) {
        if (this.u_color_handle == -1) {
            this.u_color_handle = getUniform("u_color");
        }
        GLES20.glUniform4f(this.u_color_handle, x, y, z, w);
    }

    public void setUniformImage(GlTexture image) {
        if (this.u_image_handle == -1) {
            this.u_image_handle = getUniform("u_image");
        }
        image.bindTexture(this.u_image_handle, GLES20.GL_TEXTURE0);
    }

    /**
     * Shares its location with the four-float overload; values must hold at least four floats from
     * index 0.
     */
    public void setUniformColor(float[] values) {
        if (this.u_color_handle == -1) {
            this.u_color_handle = getUniform("u_color");
        }
        GLES20.glUniform4fv(this.u_color_handle, 1, values, 0);
    }
}
