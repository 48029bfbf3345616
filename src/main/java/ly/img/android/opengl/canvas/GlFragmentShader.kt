// Stands for the photo editor SDK's piece of the same name, covering what this app's callers use.
package ly.img.android.opengl.canvas

import android.opengl.GLES20
import ly.img.android.opengl.textures.GlVirtualMipMapTexture

/**
 * A fragment shader source. "#INPUT_TYPE" stands for the sampler type of the input image: a
 * plain 2D sampler, or the external OES sampler when [isExternalInput] is set. With
 * [isPremultipliedInput] the source gets "#define PREMULTIPLIED_INPUT" in front.
 */
class GlFragmentShader @JvmOverloads constructor(
    /** The source as written, with the placeholders. */
    val rawSource: String,
    val isPremultipliedInput: Boolean = false,
    val virtualTextureType: GlVirtualMipMapTexture.VirtualTextureType = GlVirtualMipMapTexture.VirtualTextureType.NATIVE_MIP_MAP,
    val textureCount: Int = 1,
    val isExternalInput: Boolean = false
) : GlShader(rawSource, GLES20.GL_FRAGMENT_SHADER) {

    /** The source with the placeholders filled in. */
    override val source: String = buildString {
        if (isExternalInput) append("#extension GL_OES_EGL_image_external : require\n")
        if (isPremultipliedInput) append("#define PREMULTIPLIED_INPUT\n")
        append(
            rawSource
                .replace("#INPUT_TYPE", if (isExternalInput) "samplerExternalOES" else "sampler2D")
                .replace("#RELATIVE", "")
        )
    }

    /** A copy with other settings. */
    fun copy(
        isPremultipliedInput: Boolean = this.isPremultipliedInput,
        virtualTextureType: GlVirtualMipMapTexture.VirtualTextureType = this.virtualTextureType,
        textureCount: Int = this.textureCount,
        isExternalInput: Boolean = this.isExternalInput
    ) = GlFragmentShader(rawSource, isPremultipliedInput, virtualTextureType, textureCount, isExternalInput)
}
