/*
 * Sharpens or softens mid tones with a high-pass filter. The fragment shader averages each texel
 * with its eight neighbours and adds the scaled difference between the texel and that average. It
 * then applies an exposure boost weighted the same way, followed by a 4x4 color matrix with
 * offset. Setters upload one uniform each, fetching the location on first use and caching it until
 * onHandlesInvalid resets it. The program must be in use for these glUniform calls to reach it.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.opengl.textures.GlVirtualMipMapTexture;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_Clarity extends GlProgram {
    private int u_clarity_handle = -1;
    private int u_colorMatrix_handle = -1;
    private int u_colorOffset_handle = -1;
    private int u_image_handle = -1;
    private int u_pixelDimension_handle = -1;

    /**
     * The exposure step multiplies rgb by 2^(clarity * 0.27 * frequency factor), about 1.206 at
     * clarity 1 and factor 1. It is not clamped until the color matrix step clamps to 0..1. At
     * clarity 0 both the high-pass and the exposure terms vanish, leaving only the matrix and
     * offset.
     */
    public GlProgramBase_Clarity() {
        // The 3x3 average is taken on premultiplied texels, and only afterward are the center and
        // the average unpremultiplied. The high-pass term, alpha included, is clamped to 0..10.
        // With positive clarity only channels brighter than their neighbourhood are raised; with
        // negative clarity only darker ones are. At clarity 1 and factor 1, red 0.6 over an
        // average of 0.5 becomes 0.6 + 0.1 * 3.7 = 0.97.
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
                "// Input Image with config WRAP_S and WRAP_T: CLAMP_TO_EDGE\n" +
                "uniform #INPUT_TYPE u_image;\n" +
                "\n" +
                "// Size of one pixel == vec2(1.0 / u_image.width, 1.0 / u_image.height)\n" +
                "uniform vec2 u_pixelDimension;\n" +
                "\n" +
                "// Range (-1.0 - 1.0)\n" +
                "uniform float u_clarity;\n" +
                "\n" +
                "varying vec2 v_texCoord;\n" +
                "\n" +
                "uniform mat4 u_colorMatrix;\n" +
                "uniform vec4 u_colorOffset;\n" +
                "\n" +
                "const float EPSILON = 0.000001;\n" +
                "\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(u_image, v_texCoord);\n" +
                "\n" +
                "    vec4 mergedColor = color;\n" +
                "    mergedColor += texture2D(u_image, v_texCoord + vec2(-u_pixelDimension.x, -u_pixelDimension.y));\n" +
                "    mergedColor += texture2D(u_image, v_texCoord + vec2(-u_pixelDimension.x,                 0.0));\n" +
                "    mergedColor += texture2D(u_image, v_texCoord + vec2(-u_pixelDimension.x,  u_pixelDimension.y));\n" +
                "\n" +
                "    mergedColor += texture2D(u_image, v_texCoord + vec2(                0.0, -u_pixelDimension.y));\n" +
                "    mergedColor += texture2D(u_image, v_texCoord + vec2(                0.0,  u_pixelDimension.y));\n" +
                "\n" +
                "    mergedColor += texture2D(u_image, v_texCoord + vec2( u_pixelDimension.x, -u_pixelDimension.y));\n" +
                "    mergedColor += texture2D(u_image, v_texCoord + vec2( u_pixelDimension.x,                 0.0));\n" +
                "    mergedColor += texture2D(u_image, v_texCoord + vec2( u_pixelDimension.x,  u_pixelDimension.y));\n" +
                "\n" +
                "    mergedColor /= 9.0;\n" +
                "\n" +
                "    color.rgb /= max(color.a, EPSILON);       // Revert premultiplied alpha\n" +
                "    mergedColor.rgb /= max(mergedColor.a, EPSILON); // Revert premultiplied alpha\n" +
                "\n" +
                "    float grayValue = clamp(color.r * 0.3 + color.g * 0.59 + color.b * 0.1, 0.111111, 0.999999);\n" +
                "    // 1.0 and 0.0 result in white not black, therefore we clamp\n" +
                "\n" +
                "    // Here we create a function that will map values below 0.1 to 0. Values above 0.2 will be mapped to 1,\n" +
                "    // and for values between 0.1 and 0.2 it will produce a gradient.\n" +
                "    // The funtion is mirror at 0.5, meaning values between 0.8 and 0.9 will result in a decending gradient.\n" +
                "    // And values above 0.9 will be mapped to 0.\n" +
                "    float frequenceFactor = min(smoothstep(1.0 - grayValue, 0.0, 0.11), smoothstep(grayValue, 0.0, 0.11));\n" +
                "\n" +
                "    // here we apply the high pass filter. Its strength is determined by the uniform ,\n" +
                "    // and the frequence factor. That means the only the mid tones are affected by this filter.\n" +
                "    // Clarity input is ranging from -1 to 1. But we want to strengthen the effect.\n" +
                "    // Therefore we see this little magic number '3.7'.\n" +
                "    color = clamp(color + clamp((color - mergedColor) * u_clarity * 3.7 * frequenceFactor, 0.0, 10.0), 0.0, 1.0);\n" +
                "\n" +
                "    // apply exposure but only to the mid tones.\n" +
                "    color.rgb = color.rgb * pow(2.0, u_clarity * 0.27 * frequenceFactor);\n" +
                "\n" +
                "    // apply contrast and desaturation matrix\n" +
                "\n" +
                "\n" +
                "    color = clamp(color * u_colorMatrix + u_colorOffset, 0.0, 1.0);\n" +
                "\n" +
                "    color.rgb *= color.a; // Do premultiplie alpha\n" +
                "\n" +
                "    gl_FragColor = clamp(color, 0.0, 1.0);\n" +
                "}", false, GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP, 1));
    }

    /**
     * Resetting each cached location to -1 makes the next setter call fetch it again through
     * getUniform.
     */
    @Override
    public void onHandlesInvalid() {
        u_clarity_handle = -1;
        u_colorMatrix_handle = -1;
        u_colorOffset_handle = -1;
        u_image_handle = -1;
        u_pixelDimension_handle = -1;
    }

    public void setUniformClarity(float clarity) {
        if (this.u_clarity_handle == -1) {
            this.u_clarity_handle = getUniform("u_clarity");
        }
        GLES20.glUniform1f(this.u_clarity_handle, clarity);
    }

    /**
     * values must hold at least 16 floats in column-major order from index 0. The color is
     * multiplied as a row vector, so output channel i is the dot product of RGBA with
     * values[4i..4i+3]; the fourth group sets alpha.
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

    public void setUniformImage(GlTexture image) {
        if (this.u_image_handle == -1) {
            this.u_image_handle = getUniform("u_image");
        }
        image.bindTexture(this.u_image_handle, GLES20.GL_TEXTURE0);
    }

    /**
     * Pass 1 / width and 1 / height of the bound image, for example (0.001, 0.002) for 1000x500.
     * The eight neighbour samples are offset by exactly these steps, so larger values sample
     * farther away and widen the average.
     */
    public void setUniformPixelDimension(float x, float y) {
        if (this.u_pixelDimension_handle == -1) {
            this.u_pixelDimension_handle = getUniform("u_pixelDimension");
        }
        GLES20.glUniform2f(this.u_pixelDimension_handle, x, y);
    }

    /**
     * Shares its location with the four-float overload; values must hold at least four floats from
     * index 0.
     */
    public void setUniformColorOffset(float[] values) {
        if (this.u_colorOffset_handle == -1) {
            this.u_colorOffset_handle = getUniform("u_colorOffset");
        }
        GLES20.glUniform4fv(this.u_colorOffset_handle, 1, values, 0);
    }

    /**
     * Shares its location with the two-float overload; values must hold at least two floats from
     * index 0.
     */
    public void setUniformPixelDimension(float[] values) {
        if (this.u_pixelDimension_handle == -1) {
            this.u_pixelDimension_handle = getUniform("u_pixelDimension");
        }
        GLES20.glUniform2fv(this.u_pixelDimension_handle, 1, values, 0);
    }
}
