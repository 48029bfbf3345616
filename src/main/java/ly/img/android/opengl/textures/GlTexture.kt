// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.opengl.textures

import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlObject

/**
 * A GL texture of [textureType] (GL_TEXTURE_2D or the external OES type). The handle is created on
 * [attach] in the current GL context; [setBehave] sets filtering and wrapping.
 */
open class GlTexture @JvmOverloads constructor(val textureType: Int = GLES20.GL_TEXTURE_2D) : GlObject() {

    var textureHandle: Int = 0
        private set

    var upScaleFiltering: Int = GLES20.GL_LINEAR
        protected set
    var downScaleFiltering: Int = GLES20.GL_LINEAR
        protected set
    var horizontalWrap: Int = GLES20.GL_CLAMP_TO_EDGE
        protected set
    var verticalWrap: Int = GLES20.GL_CLAMP_TO_EDGE
        protected set

    /** Counts the changes of the content, so readers can tell whether it changed since they last looked. */
    var changeCount: Int = 0
        protected set

    /** Size of the texture content in pixels. */
    open val textureWidth: Int get() = 0
    open val textureHeight: Int get() = 0

    open val width: Int get() = textureWidth
    open val height: Int get() = textureHeight

    /** True for textures read through the external (camera/video) sampler. */
    open val isExternalTexture: Boolean get() = textureType != GLES20.GL_TEXTURE_2D

    /** True when the handle exists in the current GL context. */
    val isInitialized: Boolean get() = textureHandle != 0 && isCreatedInThisContext

    /** Creates the texture handle in the current GL context, if not done yet, and returns it. */
    fun attach(): Int {
        if (!isInitialized) {
            val handles = IntArray(1)
            GLES20.glGenTextures(1, handles, 0)
            textureHandle = handles[0]
            attachToCurrentContext()
            GLES20.glBindTexture(textureType, textureHandle)
            onAttach(textureHandle)
        }
        return textureHandle
    }

    /** Called once the handle exists and is bound; the default applies the current behaviour. */
    protected open fun onAttach(textureId: Int) {
        applyBehave()
    }

    fun setBehave(filtering: Int) = setBehave(filtering, filtering, horizontalWrap, verticalWrap)

    fun setBehave(filtering: Int, wrap: Int) = setBehave(filtering, filtering, wrap, wrap)

    fun setBehave(upScaleFiltering: Int, downScaleFiltering: Int, wrap: Int) =
        setBehave(upScaleFiltering, downScaleFiltering, wrap, wrap)

    /** Sets filtering and wrapping; applied now when the texture exists, else on [attach]. */
    fun setBehave(upScaleFiltering: Int, downScaleFiltering: Int, horizontalWrap: Int, verticalWrap: Int) {
        this.upScaleFiltering = upScaleFiltering
        this.downScaleFiltering = downScaleFiltering
        this.horizontalWrap = horizontalWrap
        this.verticalWrap = verticalWrap
        if (isInitialized) {
            GLES20.glBindTexture(textureType, textureHandle)
            applyBehave()
        }
    }

    private fun applyBehave() {
        GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_MAG_FILTER, upScaleFiltering)
        GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_MIN_FILTER, downScaleFiltering)
        GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_WRAP_S, horizontalWrap)
        GLES20.glTexParameteri(textureType, GLES20.GL_TEXTURE_WRAP_T, verticalWrap)
    }

    /** Binds the texture to texture unit [textureUnit] and points the sampler at [location] to it. */
    open fun bindTexture(location: Int, textureUnit: Int) {
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(textureType, attach())
        GLES20.glUniform1i(location, textureUnit - GLES20.GL_TEXTURE0)
    }

    override fun onRelease() {
        if (textureHandle != 0) GLES20.glDeleteTextures(1, intArrayOf(textureHandle), 0)
        textureHandle = 0
    }

    companion object {
        /** The side length the editor keeps textures below, also where GL could do more. */
        const val MAX_TEXTURE_SIZE = 4096
        const val MAX_SIZE = MAX_TEXTURE_SIZE

        private var queriedMaxSize = 0

        /** The largest texture side the current GL context supports (capped at [MAX_TEXTURE_SIZE]). */
        @JvmStatic
        val maxTextureSize: Int
            get() {
                if (queriedMaxSize == 0) {
                    val size = IntArray(1)
                    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0)
                    if (size[0] > 0) queriedMaxSize = size[0]
                }
                return if (queriedMaxSize > 0) minOf(queriedMaxSize, MAX_TEXTURE_SIZE) else MAX_TEXTURE_SIZE
            }
    }
}
