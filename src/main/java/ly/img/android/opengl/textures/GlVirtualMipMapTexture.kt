// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.opengl.textures

import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import kotlin.math.max

/**
 * An image and its smaller levels (each half the size of the one before), every level in a frame
 * buffer of its own ([texture]). [mipMapInfo] holds width, height, border per side and total
 * border of each level; the levels are bound together as a sampler array.
 */
open class GlVirtualMipMapTexture : GlTexture(GLES20.GL_TEXTURE_2D) {

    /** How a shader reads the levels: GL's own mip maps, or a choice between the level textures. */
    enum class VirtualTextureType {
        NATIVE_MIP_MAP,
        TEXTURE_CHOICE
    }

    /** Size of the base level without its border. */
    override var width: Int = 1
    override var height: Int = 1

    /** Number of levels in use, at most [MAX_LEVELS]. */
    var mipMapCount: Int = 1

    /** Number of levels held. */
    val levelCount: Int
        get() = max(1, mipMapCount)

    /** Downscale steps the levels stand for; the last level takes the steps beyond [levelCount]. */
    var maxDownScaleSteps: Int = 0

    /** Border in texels kept around each level, so blurs near the edge read real image data. */
    var blurOverScan: Int = 0

    /** Region units per texel of the base level. */
    var kX: Float = 1f
    var kY: Float = 1f

    /** One frame buffer per level. */
    val texture: Array<GlFrameBufferTexture> = Array(MAX_LEVELS) { GlFrameBufferTexture(1, 1) }

    /** Width, height, border per side and total border of every level (four ints per level). */
    @JvmField
    val mipMapInfo: IntArray = IntArray(MAX_LEVELS * 4)

    /** The per-level data uploaded to the shaders. */
    @JvmField
    var lodData: IntArray = mipMapInfo

    fun getLodRectCount(): Int = levelCount

    /** Shape and program that copy a texture into the level being recorded. */
    val shape: GlRect by lazy { GlRect() }
    val drawProgram: GlProgramShapeDraw by lazy { GlProgramShapeDraw() }

    override val textureWidth: Int get() = width
    override val textureHeight: Int get() = height

    /**
     * Sets the size of the base level and the number of levels, and sizes the level buffers, each
     * half the size of the one before.
     */
    fun changeSize(width: Int, height: Int, levels: Int) {
        this.width = max(1, width)
        this.height = max(1, height)
        mipMapCount = levels.coerceIn(1, MAX_LEVELS)
        var w = this.width
        var h = this.height
        for (level in 0 until levelCount) {
            mipMapInfo[level * 4] = w
            mipMapInfo[level * 4 + 1] = h
            mipMapInfo[level * 4 + 2] = 0
            mipMapInfo[level * 4 + 3] = 0
            texture[level].changeSize(w, h)
            w = max(1, w / 2)
            h = max(1, h / 2)
        }
    }

    /** Binds the level textures to [textureUnit] and the units after it, as the sampler array at [location]. */
    override fun bindTexture(location: Int, textureUnit: Int) {
        val units = IntArray(levelCount) { level ->
            GLES20.glActiveTexture(textureUnit + level)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[level].attach())
            textureUnit - GLES20.GL_TEXTURE0 + level
        }
        GLES20.glUniform1iv(location, units.size, units, 0)
    }

    override fun onRelease() {
        texture.forEach { it.releaseGlContext() }
        super.onRelease()
    }

    /** A level being rendered: its size, the margin around the requested region and where it lies. */
    class MipMapChunk private constructor() {
        var width = 0
        var height = 0
        var marginLeft = 0
        var marginTop = 0
        var marginRight = 0
        var marginBottom = 0
        var sourceSampling = 1
        var relativeLeft = 0f
        var relativeTop = 0f
        var relativeRight = 0f
        var relativeBottom = 0f
        val region: MultiRect = MultiRect.permanent()

        /** Gives the chunk back to [pool]. */
        fun recycle() = pool.recycle(this)

        class Pool {
            private val free = ArrayList<MipMapChunk>()

            fun obtain(): MipMapChunk = synchronized(free) { free.removeLastOrNull() } ?: MipMapChunk()

            fun recycle(chunk: MipMapChunk) {
                synchronized(free) { free.add(chunk) }
            }
        }

        companion object {
            @JvmField
            val pool = Pool()
        }
    }

    companion object {
        const val MAX_LEVELS = 8
    }
}
