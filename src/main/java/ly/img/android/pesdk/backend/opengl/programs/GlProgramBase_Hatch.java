// Stands for the photo editor SDK's piece of the same name: the program base class that its annotation processor generates from @GlProgramCreate.
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;

public abstract class GlProgramBase_Hatch extends GlProgram {
    private int u_image_handle = -1;
    private int width_handle = -1;
    private int height_handle = -1;
    private int delta_handle = -1;
    private int intensity_handle = -1;

    public GlProgramBase_Hatch() {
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
                "varying vec2 v_texCoord;\n" +
                "uniform #INPUT_TYPE u_image;\n" +
                "\n" +
                "uniform float width;\n" +
                "uniform float height;\n" +
                "uniform float delta;\n" +
                "\n" +
                "uniform float intensity;\n" +
                "\n" +
                "const float EPSILON = 0.0000001;\n" +
                "const vec3 weights = vec3(0.3, 0.59, 0.1);\n" +
                "\n" +
                "vec4 getColorAt(float x, float y) {\n" +
                "    return clamp(texture2D(u_image, vec2(x, y) / vec2(width, height)), 0.0, 1.0);\n" +
                "}\n" +
                "\n" +
                "void main() {\n" +
                "\n" +
                "  float x = v_texCoord.x * float(width);\n" +
                "  float y = v_texCoord.y * float(height);\n" +
                "\n" +
                "  vec4 color = getColorAt(x, y);\n" +
                "\n" +
                "  float lum = clamp(dot(color.rgb, weights), 0.0f, 1.0f);\n" +
                "\n" +
                "  // sample neightbors\n" +
                "  vec3 topLeft  = getColorAt(x - 1.0, y - 1.0).rgb;\n" +
                "  vec3 top      = getColorAt(x      , y - 1.0).rgb;\n" +
                "  vec3 topRight = getColorAt(x + 1.0, y - 1.0).rgb;\n" +
                "\n" +
                "  vec3 bottomLeft  = getColorAt(x - 1.0, y + 1.0).rgb;\n" +
                "  vec3 bottom      = getColorAt(x      , y + 1.0).rgb;\n" +
                "  vec3 bottomRight = getColorAt(x + 1.0, y + 1.0).rgb;\n" +
                "\n" +
                "  vec3 left  = getColorAt(x - 1.0, y).rgb;\n" +
                "  vec3 right = getColorAt(x + 1.0, y).rgb;\n" +
                "\n" +
                "  float horizontalSobel = dot( topLeft + 2.0 * top  + topRight   - bottomLeft - 2.0 * bottom - bottomRight, weights);\n" +
                "  float verticalSobel   = dot(-topLeft - 2.0 * left - bottomLeft + topRight   + 2.0 * right  + bottomRight, weights);\n" +
                "  float edge = sqrt(horizontalSobel * horizontalSobel + verticalSobel * verticalSobel);\n" +
                "\n" +
                "  float flippedX = height - x - 1.0;\n" +
                "\n" +
                "  bool isPixelBlack =\n" +
                "      // filter noise\n" +
                "      (edge > 0.4 * (2.0 - intensity))\n" +
                "      // if dark enough use first hatch stage, that is strokes with distance of 'delta'.\n" +
                "      || (lum < 0.38 * (2.0 - intensity) && mod(abs(flippedX - y), delta) <= 1.5)\n" +
                "      // if even darker use second hatch stage, that is strokes with distance of a third 'delta'.\n" +
                "      || (lum < 0.25 * (2.0 - intensity) && mod(abs(flippedX - y), delta * 0.3) <= 1.5)\n" +
                "      // if too dark, just output black\n" +
                "      || (lum < 0.18 * (2.0 - intensity));\n" +
                "\n" +
                "  vec4 outputColor = vec4(\n" +
                "      !isPixelBlack,\n" +
                "      !isPixelBlack,\n" +
                "      !isPixelBlack,\n" +
                "      1.0\n" +
                "  );\n" +
                "\n" +
                "  gl_FragColor = outputColor;\n" +
                "}", false, GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP, 1));
    }

    @Override
    public void onHandlesInvalid() {
        u_image_handle = -1;
        width_handle = -1;
        height_handle = -1;
        delta_handle = -1;
        intensity_handle = -1;
    }

    public void setUniformImage(GlTexture image) {
        if (u_image_handle == -1) {
            u_image_handle = getUniform("u_image");
        }
        image.bindTexture(u_image_handle, GLES20.GL_TEXTURE0);
    }

    public void setWidth(float value) {
        if (width_handle == -1) {
            width_handle = getUniform("width");
        }
        GLES20.glUniform1f(width_handle, value);
    }

    public void setHeight(float value) {
        if (height_handle == -1) {
            height_handle = getUniform("height");
        }
        GLES20.glUniform1f(height_handle, value);
    }

    public void setDelta(float value) {
        if (delta_handle == -1) {
            delta_handle = getUniform("delta");
        }
        GLES20.glUniform1f(delta_handle, value);
    }

    public void setIntensity(float value) {
        if (intensity_handle == -1) {
            intensity_handle = getUniform("intensity");
        }
        GLES20.glUniform1f(intensity_handle, value);
    }
}
