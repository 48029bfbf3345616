// Used by OverlayGlLayer; built like the other editor shader programs.
package ly.img.android.pesdk.backend.opengl.programs

import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlFragmentShader
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.canvas.GlVertexShader
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.opengl.textures.GlVirtualMipMapTexture
import ly.img.android.pesdk.backend.model.constant.BlendMode

/**
 * Draws an overlay image over the backdrop (the image drawn so far, covering the whole viewport)
 * with one of the [BlendMode]s, mixed in by the intensity. Both textures hold premultiplied
 * alpha; the result does too.
 */
class GlProgramOverlayBlend : GlProgram(
    GlVertexShader(
        "attribute vec4 a_position;\n" +
            "attribute vec4 a_texCoord;\n" +
            "varying highp vec2 v_texCoord;\n" +
            "varying highp vec2 v_backdropCoord;\n" +
            "void main() {\n" +
            "    gl_Position = a_position;\n" +
            "    v_texCoord = a_texCoord.xy;\n" +
            "    v_backdropCoord = a_position.xy * 0.5 + 0.5;\n" +
            "}",
        GLES20.GL_VERTEX_SHADER
    ),
    GlFragmentShader(
        "precision mediump float;\n" +
            "varying vec2 v_texCoord;\n" +
            "varying vec2 v_backdropCoord;\n" +
            "uniform #INPUT_TYPE u_image;\n" +
            "uniform sampler2D u_backdrop;\n" +
            "uniform int u_blendMode;\n" +
            "uniform float u_intensity;\n" +
            "const float EPSILON = 0.000001;\n" +
            "float softLight(float b, float s) {\n" +
            "    if (s <= 0.5) return b - (1.0 - 2.0 * s) * b * (1.0 - b);\n" +
            "    float d = b <= 0.25 ? ((16.0 * b - 12.0) * b + 4.0) * b : sqrt(b);\n" +
            "    return b + (2.0 * s - 1.0) * (d - b);\n" +
            "}\n" +
            "vec3 hardLight(vec3 b, vec3 s) {\n" +
            "    return mix(2.0 * b * s, 1.0 - 2.0 * (1.0 - b) * (1.0 - s), step(0.5, s));\n" +
            "}\n" +
            "void main() {\n" +
            "    vec4 backdrop = texture2D(u_backdrop, v_backdropCoord);\n" +
            "    vec4 source = texture2D(u_image, v_texCoord);\n" +
            "    vec3 b = backdrop.rgb / max(backdrop.a, EPSILON);\n" +
            "    vec3 s = source.rgb / max(source.a, EPSILON);\n" +
            "    vec3 blended = s;\n" +
            "    if (u_blendMode == 1) blended = hardLight(s, b);\n" +
            "    else if (u_blendMode == 2) blended = hardLight(b, s);\n" +
            "    else if (u_blendMode == 3) blended = vec3(softLight(b.r, s.r), softLight(b.g, s.g), softLight(b.b, s.b));\n" +
            "    else if (u_blendMode == 4) blended = b * s;\n" +
            "    else if (u_blendMode == 5) blended = min(b, s);\n" +
            "    else if (u_blendMode == 6) blended = max(b, s);\n" +
            "    else if (u_blendMode == 7) blended = 1.0 - (1.0 - b) * (1.0 - s);\n" +
            "    else if (u_blendMode == 8) blended = 1.0 - min(vec3(1.0), (1.0 - b) / max(s, vec3(EPSILON)));\n" +
            "    float alpha = source.a * u_intensity;\n" +
            "    vec3 color = mix(b, clamp(blended, 0.0, 1.0), alpha);\n" +
            "    float outAlpha = backdrop.a + alpha * (1.0 - backdrop.a);\n" +
            "    gl_FragColor = vec4(color * outAlpha, outAlpha);\n" +
            "}",
        false, GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP, 1
    )
) {
    private var imageHandle = -1
    private var backdropHandle = -1
    private var blendModeHandle = -1
    private var intensityHandle = -1

    override fun onHandlesInvalid() {
        imageHandle = -1
        backdropHandle = -1
        blendModeHandle = -1
        intensityHandle = -1
    }

    /** The overlay image, bound to unit 0. */
    fun setUniformImage(texture: GlTexture) {
        if (imageHandle == -1) imageHandle = getUniform("u_image")
        texture.bindTexture(imageHandle, GLES20.GL_TEXTURE0)
    }

    /** The image below the overlay, bound to unit 1. */
    fun setUniformBackdrop(texture: GlTexture) {
        if (backdropHandle == -1) backdropHandle = getUniform("u_backdrop")
        texture.bindTexture(backdropHandle, GLES20.GL_TEXTURE1)
    }

    fun setUniformBlendMode(blendMode: BlendMode) {
        if (blendModeHandle == -1) blendModeHandle = getUniform("u_blendMode")
        GLES20.glUniform1i(blendModeHandle, blendMode.ordinal)
    }

    /** How much of the blended overlay replaces the backdrop, 0 to 1. */
    fun setUniformIntensity(intensity: Float) {
        if (intensityHandle == -1) intensityHandle = getUniform("u_intensity")
        GLES20.glUniform1f(intensityHandle, intensity)
    }
}
