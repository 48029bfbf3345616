// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.opengl.programs

import android.graphics.ColorMatrix

/**
 * The shader program for drawing stickers; the shaders and uniform setters are those of [GlProgramBase_StickerDraw].
 */
class GlProgramStickerDraw : GlProgramBase_StickerDraw() {
    private val colorValues = FloatArray(16)

    /**
     * Sets the color matrix and offset from an Android ColorMatrix (4x5 row-major: four
     * multipliers and an offset in 0..255 units per row).
     */
    fun setAndroidColorMatrix(matrix: ColorMatrix) {
        val array = matrix.array
        System.arraycopy(array, 0, colorValues, 0, 4)
        System.arraycopy(array, 5, colorValues, 4, 4)
        System.arraycopy(array, 10, colorValues, 8, 4)
        System.arraycopy(array, 15, colorValues, 12, 4)
        setUniformColorMatrix(colorValues)
        setUniformColorOffset(array[4] / 255f, array[9] / 255f, array[14] / 255f, array[19] / 255f)
    }
}
