/*
 * Recolors an image as a duotone. The fragment shader unpremultiplies each texel, bends its rgb
 * with an intensity curve, takes its luminance, and interpolates between u_dark and u_light by
 * that luminance. Setters upload each uniform, fetching its location on first use and caching it
 * until onHandlesInvalid resets it.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_DuoTone extends GlProgram {
    private int u_image_handle = -1;
    private int u_intensity_handle = -1;
    private int u_dark_handle = -1;
    private int u_light_handle = -1;

    /**
     * Output alpha is the blended alpha of u_dark and u_light times the source alpha. rgb is
     * premultiplied by that product before writing, so a source texel with alpha 0 stays fully
     * transparent.
     */
    public GlProgramBase_DuoTone() {
        // A positive intensity k maps each channel c to 1 - (1 - c)^(k + 1), lifting it: k 1 turns
        // 0.5 into 0.75. Zero or negative k maps c to c^(1 - k), lowering it: k -1 turns 0.5 into
        // 0.25. The source rgb matters only through luminance, and the output is the full RGBA
        // blend. Dark (0, 0, 0.5, 1) and light (1, 1, 0, 1) at luminance 0.5 give (0.5, 0.5, 0.25,
        // 1).
        super(new GlVertexShader("attribute vec4 a_position;\n" +
                "attribute vec4 a_texCoord;\n" +
                "\n" +
                "varying highp vec2 v_texCoord;\n" +
                "\n" +
                "void main() {\n" +
                "    gl_Position = a_position;\n" +
                "    v_texCoord = a_texCoord.xy;\n" +
                "}", GLES20.GL_VERTEX_SHADER), new GlFragmentShader("precision mediump float; // highp recommended because otherwise the values can beyond the range.\n" +
                "\n" +
                "// Input Image #INPUT_TYPE is replaced with the input image type. ex. sampler2D or samplerExternalOES\n" +
                "uniform #INPUT_TYPE u_image;\n" +
                "\n" +
                "uniform float u_intensity;\n" +
                "\n" +
                "uniform vec4 u_light;\n" +
                "uniform vec4 u_dark;\n" +
                "\n" +
                "varying vec2 v_texCoord;\n" +
                "\n" +
                "const float EPSILON = 0.000001;\n" +
                "const vec3 GRAYSCALE_WEIGHTS = vec3(0.2126, 0.7152, 0.0722);\n" +
                "\n" +
                "vec4 mapColor(vec4 color) {\n" +
                "    if (u_intensity > 0.0) {\n" +
                "        color.rgb = 1.0 - pow(1.0 - color.rgb, vec3(max(u_intensity + 1.0, EPSILON)));\n" +
                "    } else {\n" +
                "        color.rgb = pow(color.rgb, vec3(max(-u_intensity + 1.0, EPSILON)));\n" +
                "    }\n" +
                "\n" +
                "    // Colorimetric (perceptual luminance-preserving) RGB to grayscale conversion\n" +
                "    // https://en.wikipedia.org/wiki/Grayscale#Colorimetric_(perceptual_luminance-preserving)_conversion_to_grayscale\n" +
                "    float luminance = dot(GRAYSCALE_WEIGHTS, color.rgb);\n" +
                "\n" +
                "    // Apply DuoTone\n" +
                "    vec4 duotone = mix(u_dark, u_light, clamp(luminance, 0.0, 1.0));\n" +
                "    duotone.a *= color.a;\n" +
                "\n" +
                "    return duotone;\n" +
                "}\n" +
                "\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(u_image, v_texCoord);\n" +
                "    color.rgb /= max(color.a, EPSILON);       // Revert premultiplied alpha\n" +
                "    color = mapColor(color);\n" +
                "    color.rgb *= color.a;\n" +
                "    gl_FragColor = color;\n" +
                "}", false, GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP, 1));
    }

    @Override
    public void onHandlesInvalid() {
        u_image_handle = -1;
        u_intensity_handle = -1;
        u_dark_handle = -1;
        u_light_handle = -1;
    }

    /**
     * The dark color is the result at luminance 0, alpha included.
     */
    public void setUniformDark(float x, float y, float z, float w) {
        if (this.u_dark_handle == -1) {
            this.u_dark_handle = getUniform("u_dark");
        }
        GLES20.glUniform4f(this.u_dark_handle, x, y, z, w);
    }

    public void setUniformImage(GlTexture image) {
        if (this.u_image_handle == -1) {
            this.u_image_handle = getUniform("u_image");
        }
        image.bindTexture(this.u_image_handle, GLES20.GL_TEXTURE0);
    }

    /**
     * Intensity 0 takes the lowering branch with exponent 1, so channels pass unchanged into the
     * luminance.
     */
    public void setUniformIntensity(float intensity) {
        if (this.u_intensity_handle == -1) {
            this.u_intensity_handle = getUniform("u_intensity");
        }
        GLES20.glUniform1f(this.u_intensity_handle, intensity);
    }

    /**
     * The light color is the result at luminance 1, alpha included.
     */
    public void setUniformLight(float x, float y, float z, float w) {
        if (this.u_light_handle == -1) {
            this.u_light_handle = getUniform("u_light");
        }
        GLES20.glUniform4f(this.u_light_handle, x, y, z, w);
    }

    /**
     * Shares its location with the four-float overload; values must hold at least four floats from
     * index 0.
     */
    public void setUniformDark(float[] values) {
        if (this.u_dark_handle == -1) {
            this.u_dark_handle = getUniform("u_dark");
        }
        GLES20.glUniform4fv(this.u_dark_handle, 1, values, 0);
    }

    /**
     * Shares its location with the four-float overload; values must hold at least four floats from
     * index 0.
     */
    public void setUniformLight(float[] values) {
        if (this.u_light_handle == -1) {
            this.u_light_handle = getUniform("u_light");
        }
        GLES20.glUniform4fv(this.u_light_handle, 1, values, 0);
    }
}
