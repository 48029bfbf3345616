/*
 * Draws brush dabs as point sprites. The vertex shader places each vertex and sets its point size
 * from u_brushSize. The fragment shader stamps the brush texture across the point, scaled by
 * u_stepAlpha. Uniform locations are fetched on first use and cached until onHandlesInvalid resets
 * them.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_BrushDraw extends GlProgram {
    private int u_brushSize_handle = -1;
    private int u_stepAlpha_handle = -1;
    private int u_image_handle = -1;

    public GlProgramBase_BrushDraw() {
        // gl_PointSize only affects point primitives, and gl_PointCoord runs 0..1 across the
        // sprite, so the whole brush image maps onto one point-sized square. All four channels are
        // multiplied by u_stepAlpha, which keeps premultiplied texels consistent. At step alpha
        // 0.25, (0.8, 0.8, 0.8, 0.8) becomes (0.2, 0.2, 0.2, 0.2).
        super(new GlVertexShader("uniform float u_brushSize;\n" +
                "attribute vec4 a_position;\n" +
                "\n" +
                "void main() {\n" +
                "    gl_Position = vec4(a_position.xy, 0.0, 1.0);\n" +
                "    gl_PointSize = u_brushSize;\n" +
                "}", GLES20.GL_VERTEX_SHADER), new GlFragmentShader("precision mediump float;\n" +
                "\n" +
                "uniform mediump #INPUT_TYPE u_image;\n" +
                "uniform float u_stepAlpha;\n" +
                "\n" +
                "const float EPSILON = 0.0000001;\n" +
                "\n" +
                "void main() {\n" +
                "    vec4 faceColor = texture2D(u_image, gl_PointCoord);\n" +
                "    gl_FragColor = faceColor * u_stepAlpha;\n" +
                "}", false, GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP, 1));
    }

    @Override
    public void onHandlesInvalid() {
        u_brushSize_handle = -1;
        u_stepAlpha_handle = -1;
        u_image_handle = -1;
    }

    /**
     * The size is in pixels, and the driver limits it to its supported point size range.
     */
    public void setUniformBrushSize(float brushSize) {
        if (this.u_brushSize_handle == -1) {
            this.u_brushSize_handle = getUniform("u_brushSize");
        }
        GLES20.glUniform1f(this.u_brushSize_handle, brushSize);
    }

    public void setUniformImage(GlTexture image) {
        if (this.u_image_handle == -1) {
            this.u_image_handle = getUniform("u_image");
        }
        image.bindTexture(this.u_image_handle, GLES20.GL_TEXTURE0);
    }

    public void setUniformStepAlpha(float stepAlpha) {
        if (this.u_stepAlpha_handle == -1) {
            this.u_stepAlpha_handle = getUniform("u_stepAlpha");
        }
        GLES20.glUniform1f(this.u_stepAlpha_handle, stepAlpha);
    }
}
