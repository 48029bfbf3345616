/*
 * Builds a one-pass color adjustment program. A pass-through vertex shader forwards positions and
 * texture coordinates. The fragment shader runs each texel through temperature, gamma, shadows and
 * highlights, a 4x4 color matrix with offset, and a whites and blacks remap. Each setter uploads
 * one uniform, fetching its location through getUniform on first use and caching it until
 * onHandlesInvalid clears the cache. glUniform calls write to the program currently in use, so
 * this program must be active before any setter is called.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;
import ly.img.android.opengl.canvas.GlVertexShader;

/**
 * Most fragment stages are skipped while their uniform holds its neutral value: temperature 0,
 * gamma 1, and shadows, highlights, whites and blacks all 0. The color matrix and offset are
 * applied to every texel, so both must always be set. An identity matrix with a zero offset leaves
 * the already clamped color unchanged.
 */
public abstract class GlProgramBase_Adjust extends GlProgram {
    /**
     * Each handle holds -1 until its setter first fetches the uniform location; -1 is the sentinel
     * that triggers the lookup.
     */
    private int u_blacks_handle = -1;
    private int u_gamma_handle = -1;
    private int u_highlights_handle = -1;
    private int u_image_handle = -1;
    private int u_shadows_handle = -1;
    private int u_temperature_handle = -1;
    private int u_whites_handle = -1;
    private int u_colorMatrix_handle = -1;
    private int u_colorOffset_handle = -1;

    /**
     * The fragment shader works on straight alpha. It clamps the sampled texel, divides rgb by
     * max(alpha, EPSILON) and multiplies by alpha again at the very end. A premultiplied (0.25,
     * 0.25, 0.25, 0.5) texel is seen by the stages as rgb 0.5. A texel with alpha 0 is divided by
     * EPSILON rather than by zero.
     */
    public GlProgramBase_Adjust() {
        // calculateLuminance returns (max + min) / 2 of the three channels, so (0.8, 0.4, 0.2)
        // gives 0.5. In temprature, tint is the constant 0, so the YIQ step only clamps the third
        // component to ±0.5226. Channels below 0.5 are blended as 2 * c * warmFilter and the
        // others as 1 - 2 * (1 - c) * (1 - warmFilter). The result is then mixed in by
        // u_temperature. Red 0.4 becomes 2 * 0.4 * 0.93 = 0.744, and at temperature 0.5 the output
        // red is 0.572.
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
                "uniform float u_blacks;\n" +
                "uniform float u_whites;\n" +
                "uniform float u_temperature;\n" +
                "\n" +
                "uniform float u_gamma;\n" +
                "uniform float u_shadows;\n" +
                "uniform float u_highlights;\n" +
                "\n" +
                "uniform mat4 u_colorMatrix;\n" +
                "uniform vec4 u_colorOffset;\n" +
                "\n" +
                "const float EPSILON = 0.0000001;\n" +
                "\n" +
                "const mediump vec3 warmFilter = vec3(0.93, 0.54, 0.0);\n" +
                "const mediump mat3 RGBtoYIQ = mat3(0.299, 0.587, 0.114, 0.596, -0.274, -0.322, 0.212, -0.523, 0.311);\n" +
                "const mediump mat3 YIQtoRGB = mat3(1.0, 0.956, 0.621, 1.0, -0.272, -0.647, 1.0, -1.105, 1.702);\n" +
                "\n" +
                "vec3 map(vec3 x, float in_min, float in_max, float out_min, float out_max) {\n" +
                "  return (x - in_min) * (out_max - out_min) / (in_max - in_min) + out_min;\n" +
                "}\n" +
                "\n" +
                "const float tint = 0.0;\n" +
                "vec4 temprature(vec4 color) {\n" +
                "\n" +
                "  vec3 yiq = RGBtoYIQ * color.rgb;\n" +
                "  yiq.b = clamp(yiq.b + tint * 0.5226 * 0.1, -0.5226, 0.5226);\n" +
                "\n" +
                "  vec3 rgb = YIQtoRGB * yiq;\n" +
                "  vec3 processed = mix(\n" +
                "    (1.0 - 2.0 * (1.0 - rgb) * (1.0 - warmFilter)),\n" +
                "    (2.0 * rgb * warmFilter),\n" +
                "    vec3(rgb.r < 0.5, rgb.g < 0.5, rgb.b < 0.5)\n" +
                "  );\n" +
                "\n" +
                "  return vec4(mix(rgb, processed, u_temperature), color.a);\n" +
                "}\n\n" +
                "\n" +
                "float calculateLuminance(vec3 rgb) {\n" +
                "    // This is the luminance calculation part of the RGB to HSL formular.\n" +
                "    vec4 p = mix(\n" +
                "        vec4(rgb.gb, 0.0, -1.0 / 3.0),\n" +
                "        vec4(rgb.bg, -1.0, 2.0 / 3.0),\n" +
                "        vec4(rgb.g < rgb.b)\n" +
                "    );\n" +
                "\n" +
                "    vec4 q = mix(\n" +
                "        vec4(rgb.r, p.yzx),\n" +
                "        vec4(p.xyw, rgb.r),\n" +
                "        vec4(rgb.r < p.x)\n" +
                "    );\n" +
                "\n" +
                "    float croma = q.x - min(q.w, q.y);\n" +
                "    float luminance = q.x - croma * 0.5;\n" +
                "    return luminance;\n" +
                "}\n" +
                "\n" +
                "vec4 shadowAndHighlight(vec4 color) {\n" +
                "  // Apply shadows and highlights\n" +
                "  float luminance = calculateLuminance(color.rgb);\n" +
                "  float shadow = u_shadows >= 0.0\n" +
                "    ? clamp(\n" +
                "            pow(luminance, 1.0 / (u_shadows + 1.0))\n" +
                "          + pow(luminance, 2.0 / (u_shadows + 1.0))  * -0.76\n" +
                "          - luminance\n" +
                "    , 0.0, max(u_shadows, 1.0))\n" +
                "    : -clamp(\n" +
                "            pow(luminance, 1.0 / (-u_shadows + 1.0))\n" +
                "          + pow(luminance, 2.0 / (-u_shadows + 1.0)) * -0.76\n" +
                "          - luminance\n" +
                "    , 0.0, max(-u_shadows, 1.0));\n" +
                "\n" +
                "  float highlight = u_highlights < 0.0\n" +
                "    ? clamp(\n" +
                "          1.0\n" +
                "          - pow(1.0 - luminance, 1.0 / (1.0 - u_highlights))\n" +
                "          - pow(1.0 - luminance, 2.0 / (1.0 - u_highlights)) * -0.8\n" +
                "          - luminance\n" +
                "     , -1.0, 0.0)\n" +
                "    : -clamp(\n" +
                "          1.0\n" +
                "          - pow(1.0 - luminance, 1.0 / (1.0 + u_highlights))\n" +
                "          - pow(1.0 - luminance, 2.0 / (1.0 + u_highlights)) * -0.8\n" +
                "          - luminance\n" +
                "     , -1.0, 0.0);\n" +
                "\n" +
                "  // Bright color need more contrast and dark color need more brightness.\n" +
                "  // This is to keep saturatation because the color information of a dark colors is lost.\n" +
                "  float shadowContrast   = shadow * luminance * luminance;\n" +
                "  float shadowBrightness = shadow - shadowContrast;\n" +
                "  color.rgb = clamp((luminance + highlight + shadowContrast) * ((color.rgb + shadowBrightness) / max(luminance, EPSILON)), 0.0, 1.0);\n" +
                "  return color;\n" +
                "}\n" +
                "\n" +
                "void main() {\n" +
                "\n" +
                "  vec4 color = clamp(texture2D(u_image, v_texCoord), 0.0, 1.0);\n" +
                "  color.rgb /= max(color.a, EPSILON); // Revert premultiplied alpha\n" +
                "\n" +
                "  // Apply Temperature\n" +
                "  if (u_temperature != 0.0) {\n" +
                "    color = temprature(color);\n" +
                "  }\n" +
                "\n" +
                "  // Apply gamma\n" +
                "  if (u_gamma != 1.0) {\n" +
                "    color.rgb = pow(color.rgb, vec3(1.0 / max(u_gamma, EPSILON)));\n" +
                "  }\n" +
                "\n" +
                "  // Apply shadows and highlights\n" +
                "  if (u_shadows != 0.0 || u_highlights != 0.0) {\n" +
                "    color = shadowAndHighlight(color);\n" +
                "  }\n" +
                "\n" +
                "  // Apply Color Matrix\n" +
                "  color = clamp(color * u_colorMatrix + u_colorOffset, 0.0, 1.0);\n" +
                "\n" +
                "  // Apply whites and blacks\n" +
                "  if (u_whites != 0.0 || u_blacks != 0.0) {\n" +
                "    color.rgb = clamp(map(color.rgb, 0.0, 1.0, u_blacks / 2.0, 1.0 + u_whites / 2.0), 0.0, 1.0);\n" +
                "  }\n" +
                "\n" +
                "  color.rgb *= color.a; // Do premultiplie alpha\n" +
                "\n" +
                "  gl_FragColor = color;\n" +
                "}", false, GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP, 1));
    }

    /**
     * Resetting every cached location to -1 makes the next call of each setter fetch its location
     * again through getUniform.
     */
    @Override
    public void onHandlesInvalid() {
        u_blacks_handle = -1;
        u_gamma_handle = -1;
        u_highlights_handle = -1;
        u_image_handle = -1;
        u_shadows_handle = -1;
        u_temperature_handle = -1;
        u_whites_handle = -1;
        u_colorMatrix_handle = -1;
        u_colorOffset_handle = -1;
    }

    /**
     * Blacks and whites remap 0..1 onto blacks / 2 .. 1 + whites / 2 after the color matrix, then
     * clamp to 0..1. With blacks 0.2 and whites 0, 0 becomes 0.1, 0.5 becomes 0.55 and 1 stays 1.
     */
    public void setUniformBlacks(float blacks) {
        if (this.u_blacks_handle == -1) {
            this.u_blacks_handle = getUniform("u_blacks");
        }
        GLES20.glUniform1f(this.u_blacks_handle, blacks);
    }

    /**
     * values must hold at least 16 floats, read from index 0 in column-major order. The shader
     * multiplies the color as a row vector, so output channel i is the dot product of the RGBA
     * color with values[4i..4i+3]. The fourth group therefore sets alpha, and an identity array
     * leaves the color unchanged.
     */
    public void setUniformColorMatrix(float[] values) {
        if (this.u_colorMatrix_handle == -1) {
            this.u_colorMatrix_handle = getUniform("u_colorMatrix");
        }
        GLES20.glUniformMatrix4fv(this.u_colorMatrix_handle, 1, false, values, 0);
    }

    public void setUniformColorOffset(float x, float y, float z, float w) {
        if (this.u_colorOffset_handle == -1) {
            this.u_colorOffset_handle = getUniform("u_colorOffset");
        }
        GLES20.glUniform4f(this.u_colorOffset_handle, x, y, z, w);
    }

    /**
     * The shader raises rgb to 1 / max(gamma, EPSILON), so gamma 2 turns 0.25 into 0.5. A gamma at
     * or below zero gives an exponent near 1e7, which drives every channel below 1 toward 0.
     */
    public void setUniformGamma(float gamma) {
        if (this.u_gamma_handle == -1) {
            this.u_gamma_handle = getUniform("u_gamma");
        }
        GLES20.glUniform1f(this.u_gamma_handle, gamma);
    }

    /**
     * A positive highlights value yields a highlight term in 0..1, and a negative one a term in
     * -1..0. The term is added to the luminance that rescales the color, and it is 0 when
     * highlights is 0.
     */
    public void setUniformHighlights(float highlights) {
        if (this.u_highlights_handle == -1) {
            this.u_highlights_handle = getUniform("u_highlights");
        }
        GLES20.glUniform1f(this.u_highlights_handle, highlights);
    }

    /**
     * Hands the cached location and texture unit GL_TEXTURE0 to the texture's own bindTexture.
     */
    public void setUniformImage(GlTexture image) {
        if (this.u_image_handle == -1) {
            this.u_image_handle = getUniform("u_image");
        }
        image.bindTexture(this.u_image_handle, GLES20.GL_TEXTURE0);
    }

    /**
     * The sign of shadows picks the branch, and its magnitude s shapes L^(1/(s+1)) - 0.76 *
     * L^(2/(s+1)) - L. With shadows 1 and luminance 0.25 this is 0.5 - 0.19 - 0.25 = 0.06. Of
     * that, 0.06 * 0.0625 = 0.00375 goes to contrast, and 0.05625 is added to each channel before
     * scaling by (0.25 + 0.00375) / 0.25.
     */
    public void setUniformShadows(float shadows) {
        if (this.u_shadows_handle == -1) {
            this.u_shadows_handle = getUniform("u_shadows");
        }
        GLES20.glUniform1f(this.u_shadows_handle, shadows);
    }

    /**
     * Temperature is the mix weight toward the warm-filtered color: 1 takes the filtered color
     * fully, and negative values push the result away from it.
     */
    public void setUniformTemperature(float temperature) {
        if (this.u_temperature_handle == -1) {
            this.u_temperature_handle = getUniform("u_temperature");
        }
        GLES20.glUniform1f(this.u_temperature_handle, temperature);
    }

    public void setUniformWhites(float whites) {
        if (this.u_whites_handle == -1) {
            this.u_whites_handle = getUniform("u_whites");
        }
        GLES20.glUniform1f(this.u_whites_handle, whites);
    }

    public void setUniformColorOffset(float[] values) {
        if (this.u_colorOffset_handle == -1) {
            this.u_colorOffset_handle = getUniform("u_colorOffset");
        }
        GLES20.glUniform4fv(this.u_colorOffset_handle, 1, values, 0);
    }
}
