/*
 * Sharpens mid tones by adding a high-pass detail term built from a 3x3 box blur, brightens those
 * mid tones slightly, then applies a 4x4 color matrix with offset. u_pixelDimension must be one
 * over the image width and height so that the eight neighbor reads land on adjacent pixels.
 * GlProgramClarity turns an android.graphics.ColorMatrix into u_colorMatrix and u_colorOffset the
 * same way the adjust program does.
 */
package ly.img.android.pesdk.backend.opengl.programs

import android.graphics.ColorMatrix

import ly.img.android.pesdk.annotations.gl.GlProgramCreate

/**
 * The blur averages the center and its eight neighbors while they are still premultiplied, then
 * unpremultiplies using the averaged alpha. The detail term, color minus blur times the scale, is
 * clamped to 0..10, so it never subtracts. With positive u_clarity only channels brighter than the
 * blur gain; with negative u_clarity only darker ones do. The exposure factor is 2 raised to
 * u_clarity * 0.27 * frequenceFactor. At full factor it is about 1.21 for u_clarity 1 and about
 * 0.83 for -1. Alpha also passes through the matrix, so the matrix's alpha entries and offset
 * decide the output alpha.
 */
@GlProgramCreate(create = "GlProgramBase_Clarity", vertexShaderCode = """
        attribute vec4 a_position;
        attribute vec4 a_texCoord;
        
        varying highp vec2 v_texCoord;
        
        void main() {
            gl_Position = a_position;
            v_texCoord = a_texCoord.xy;
        }
    """,
        fragmentShaderCode = """
        precision mediump float;
        
        // Input Image with config WRAP_S and WRAP_T: CLAMP_TO_EDGE
        uniform #INPUT_TYPE u_image;
        
        // Size of one pixel == vec2(1.0 / u_image.width, 1.0 / u_image.height)
        uniform vec2 u_pixelDimension;
        
        // Range (-1.0 - 1.0)
        uniform float u_clarity;
        
        varying vec2 v_texCoord;
        
        uniform mat4 u_colorMatrix;
        uniform vec4 u_colorOffset;
        
        const float EPSILON = 0.000001;
        
        void main() {
            vec4 color = texture2D(u_image, v_texCoord);
        
            vec4 mergedColor = color;
            mergedColor += texture2D(u_image, v_texCoord + vec2(-u_pixelDimension.x, -u_pixelDimension.y));
            mergedColor += texture2D(u_image, v_texCoord + vec2(-u_pixelDimension.x,                 0.0));
            mergedColor += texture2D(u_image, v_texCoord + vec2(-u_pixelDimension.x,  u_pixelDimension.y));
        
            mergedColor += texture2D(u_image, v_texCoord + vec2(                0.0, -u_pixelDimension.y));
            mergedColor += texture2D(u_image, v_texCoord + vec2(                0.0,  u_pixelDimension.y));
        
            mergedColor += texture2D(u_image, v_texCoord + vec2( u_pixelDimension.x, -u_pixelDimension.y));
            mergedColor += texture2D(u_image, v_texCoord + vec2( u_pixelDimension.x,                 0.0));
            mergedColor += texture2D(u_image, v_texCoord + vec2( u_pixelDimension.x,  u_pixelDimension.y));
        
            mergedColor /= 9.0;
        
            color.rgb /= max(color.a, EPSILON);       // Revert premultiplied alpha
            mergedColor.rgb /= max(mergedColor.a, EPSILON); // Revert premultiplied alpha
        
            float grayValue = clamp(color.r * 0.3 + color.g * 0.59 + color.b * 0.1, 0.111111, 0.999999);
            // 1.0 and 0.0 result in white not black, therefore we clamp
        
            // Here we create a function that will map values below 0.1 to 0. Values above 0.2 will be mapped to 1,
            // and for values between 0.1 and 0.2 it will produce a gradient.
            // The funtion is mirror at 0.5, meaning values between 0.8 and 0.9 will result in a decending gradient.
            // And values above 0.9 will be mapped to 0.
            float frequenceFactor = min(smoothstep(1.0 - grayValue, 0.0, 0.11), smoothstep(grayValue, 0.0, 0.11));
        
            // here we apply the high pass filter. Its strength is determined by the uniform ,
            // and the frequence factor. That means the only the mid tones are affected by this filter.
            // Clarity input is ranging from -1 to 1. But we want to strengthen the effect.
            // Therefore we see this little magic number '3.7'.
            color = clamp(color + clamp((color - mergedColor) * u_clarity * 3.7 * frequenceFactor, 0.0, 10.0), 0.0, 1.0);
        
            // apply exposure but only to the mid tones.
            color.rgb = color.rgb * pow(2.0, u_clarity * 0.27 * frequenceFactor);
        
            // apply contrast and desaturation matrix
        
        
            color = clamp(color * u_colorMatrix + u_colorOffset, 0.0, 1.0);
        
            color.rgb *= color.a; // Do premultiplie alpha
        
            gl_FragColor = clamp(color, 0.0, 1.0);
        }
    """)
class GlProgramClarity : GlProgramBase_Clarity() {
    // Buffer for the 4x4 part of the last matrix passed in; each call overwrites it.
    private val colorValues = FloatArray(16)

    // Copies the first four entries of each five-entry row of the Android matrix into colorValues.
    // It sends the fifth entries as the offset, divided by 255 to move from the 0–255 scale to
    // 0.0–1.0; an offset of 51 becomes 0.2.
    fun setAndroidColorMatrix(matrix: ColorMatrix) {
        val array = matrix.array

        // Source offsets 0, 5, 10 and 15 start the four rows, and each four-float copy leaves out
        // that row's offset.
        System.arraycopy(array, 0, colorValues, 0, 4)
        System.arraycopy(array, 5, colorValues, 4, 4)
        System.arraycopy(array, 10, colorValues, 8, 4)
        System.arraycopy(array, 15, colorValues, 12, 4)

        setUniformColorMatrix(colorValues)
        setUniformColorOffset(array[4] / 255f, array[9] / 255f, array[14] / 255f, array[19] / 255f)
    }
}
