/*
 * Maps each pixel's luminance onto a gradient between two colors, u_dark at luminance 0 and
 * u_light at 1. Before that, a curve controlled by u_intensity shifts the tones lighter or darker.
 * GlProgramDuoTone adds overloads that take packed ARGB ints and pass them to the four-float
 * uniform setters of GlProgramBase_DuoTone.
 */
package ly.img.android.pesdk.backend.opengl.programs

import android.graphics.Color

import ly.img.android.pesdk.annotations.gl.GlProgramCreate

/**
 * For u_intensity above 0, each channel becomes 1 − (1 − c)^(u_intensity + 1), so intensity 1
 * lifts 0.5 to 0.75. Otherwise it becomes c^(1 − u_intensity), so −1 drops 0.5 to 0.25, and 0
 * leaves it unchanged. The output alpha is the blended tone alpha times the source alpha, and the
 * color is premultiplied with it.
 */
@GlProgramCreate(create = "GlProgramBase_DuoTone", vertexShaderCode = """
        attribute vec4 a_position;
        attribute vec4 a_texCoord;
        
        varying highp vec2 v_texCoord;
        
        void main() {
            gl_Position = a_position;
            v_texCoord = a_texCoord.xy;
        }
    """,
        fragmentShaderCode = """
        precision mediump float; // highp recommended because otherwise the values can beyond the range.
        
        // Input Image #INPUT_TYPE is replaced with the input image type. ex. sampler2D or samplerExternalOES
        uniform #INPUT_TYPE u_image;
        
        uniform float u_intensity;
        
        uniform vec4 u_light;
        uniform vec4 u_dark;
        
        varying vec2 v_texCoord;
        
        const float EPSILON = 0.000001;
        const vec3 GRAYSCALE_WEIGHTS = vec3(0.2126, 0.7152, 0.0722);
        
        vec4 mapColor(vec4 color) {
            if (u_intensity > 0.0) {
                color.rgb = 1.0 - pow(1.0 - color.rgb, vec3(max(u_intensity + 1.0, EPSILON)));
            } else {
                color.rgb = pow(color.rgb, vec3(max(-u_intensity + 1.0, EPSILON)));
            }
        
            // Colorimetric (perceptual luminance-preserving) RGB to grayscale conversion
            // https://en.wikipedia.org/wiki/Grayscale#Colorimetric_(perceptual_luminance-preserving)_conversion_to_grayscale
            float luminance = dot(GRAYSCALE_WEIGHTS, color.rgb);
        
            // Apply DuoTone
            vec4 duotone = mix(u_dark, u_light, clamp(luminance, 0.0, 1.0));
            duotone.a *= color.a;
        
            return duotone;
        }
        
        void main() {
            vec4 color = texture2D(u_image, v_texCoord);
            color.rgb /= max(color.a, EPSILON);       // Revert premultiplied alpha
            color = mapColor(color);
            color.rgb *= color.a;
            gl_FragColor = color;
        }
    """)
class GlProgramDuoTone : GlProgramBase_DuoTone() {

    // Splits the int into its four 8-bit channels and scales each to 0.0–1.0, so 0x80FF0000 gives
    // red 1.0, green 0, blue 0 and alpha about 0.502.
    fun setUniformDark(color: Int) {
        super.setUniformDark(Color.red(color) / 255.0f, Color.green(color) / 255.0f,
                Color.blue(color) / 255.0f, Color.alpha(color) / 255.0f)
    }

    fun setUniformLight(color: Int) {
        super.setUniformLight(Color.red(color) / 255.0f, Color.green(color) / 255.0f,
                Color.blue(color) / 255.0f, Color.alpha(color) / 255.0f)
    }
}
