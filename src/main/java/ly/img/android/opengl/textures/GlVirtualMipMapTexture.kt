// Stands for the photo editor SDK's piece of the same name (written from the callers in this tree).
package ly.img.android.opengl.textures

import android.opengl.GLES20
import kotlin.math.max

/**
 * A texture that holds an image and its smaller levels (each half the size of the one before)
 * packed side by side in one 2D texture. [lodData] holds x, y, width, height of each level.
 */
open class GlVirtualMipMapTexture : GlTexture(GLES20.GL_TEXTURE_2D) {

    /** How a shader reads the levels: GL's own mip maps, or a choice between the packed levels. */
    enum class VirtualTextureType {
        NATIVE_MIP_MAP,
        TEXTURE_CHOICE
    }

    private var baseWidth = 0
    private var baseHeight = 0

    /** Number of levels held. */
    var levelCount: Int = 1
        private set

    /** x, y, width, height of every level inside the texture. */
    @JvmField
    var lodData: IntArray = IntArray(4)

    fun getLodRectCount(): Int = levelCount

    override val textureWidth: Int get() = baseWidth + if (levelCount > 1) (baseWidth + 1) / 2 else 0
    override val textureHeight: Int get() = baseHeight

    /**
     * Sets the size of the base level and the number of levels, and lays the levels out: the base
     * level at the left, the smaller ones stacked in a column to its right.
     */
    fun changeSize(width: Int, height: Int, levels: Int) {
        baseWidth = max(1, width)
        baseHeight = max(1, height)
        levelCount = max(1, levels)
        val data = IntArray(levelCount * 4)
        var w = baseWidth
        var h = baseHeight
        var y = 0
        for (level in 0 until levelCount) {
            data[level * 4] = if (level == 0) 0 else baseWidth
            data[level * 4 + 1] = if (level == 0) 0 else y
            data[level * 4 + 2] = w
            data[level * 4 + 3] = h
            if (level > 0) y += h
            w = max(1, w / 2)
            h = max(1, h / 2)
        }
        lodData = data
        val handle = attach()
        GLES20.glBindTexture(textureType, handle)
        GLES20.glTexImage2D(textureType, 0, GLES20.GL_RGBA, textureWidth, textureHeight, 0,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
    }
}
