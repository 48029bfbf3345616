// Stands for the photo editor SDK's piece of the same name: the program base class that its annotation processor generates from @GlProgramCreate.
package ly.img.android.pesdk.backend.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;

public abstract class GlProgramBase_FrameOpacity extends GlProgram {
    private int u_image_handle = -1;
    private int u_colorMatrix_handle = -1;
    private int u_colorOffset_handle = -1;

    public GlProgramBase_FrameOpacity() {
        super(new GlVertexShader("attribute vec4 a_position;\n" +
                "attribute vec4 a_texCoord;\n" +
                "attribute vec4 a_backgroundTexCoord;\n" +
                "\n" +
                "varying vec2 v_texCoord;\n" +
                "varying vec2 v_backgroundTexCoord;\n" +
                "\n" +
                "void main() {\n" +
                "    gl_Position = a_position;\n" +
                "    v_texCoord = a_texCoord.xy;\n" +
                "    v_backgroundTexCoord = a_backgroundTexCoord.xy;\n" +
                "}", GLES20.GL_VERTEX_SHADER), new GlFragmentShader("precision mediump float;\n" +
                "\n" +
                "uniform mediump #INPUT_TYPE u_image;\n" +
                "uniform mat4 u_colorMatrix;\n" +
                "uniform vec4 u_colorOffset;\n" +
                "\n" +
                "varying vec2 v_texCoord;\n" +
                "\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(u_image, v_texCoord);\n" +
                "\n" +
                "    color.rgb /= color.a; // Undo premultiply alpha\n" +
                "\n" +
                "    // Apply Color Matrix\n" +
                "    color = clamp(color * u_colorMatrix + u_colorOffset, 0.0, 1.0);\n" +
                "\n" +
                "    color.rgb *= color.a; // Do premultiply alpha\n" +
                "\n" +
                "    gl_FragColor = color;\n" +
                "}", false, GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP, 1));
    }

    @Override
    public void onHandlesInvalid() {
        u_image_handle = -1;
        u_colorMatrix_handle = -1;
        u_colorOffset_handle = -1;
    }

    public void setUniformImage(GlTexture image) {
        if (u_image_handle == -1) {
            u_image_handle = getUniform("u_image");
        }
        image.bindTexture(u_image_handle, GLES20.GL_TEXTURE0);
    }

    public void setUniformColorMatrix(float[] values) {
        if (u_colorMatrix_handle == -1) {
            u_colorMatrix_handle = getUniform("u_colorMatrix");
        }
        GLES20.glUniformMatrix4fv(u_colorMatrix_handle, 1, false, values, 0);
    }

    public void setUniformColorOffset(float x, float y, float z, float w) {
        if (u_colorOffset_handle == -1) {
            u_colorOffset_handle = getUniform("u_colorOffset");
        }
        GLES20.glUniform4f(u_colorOffset_handle, x, y, z, w);
    }
}
