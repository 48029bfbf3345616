// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.utils

import android.graphics.ColorMatrix
import kotlin.math.pow

/**
 * Color matrices of the adjustments. The values are in the range -1 .. 1 with 0 as neutral,
 * except the opacity (0 .. 1, 1 neutral); offsets are in the 0 .. 255 range of ColorMatrix.
 */
object ColorMatrixUtils {

    /** Adds [brightness] * 255 to red, green and blue. */
    @JvmStatic
    fun generateBrightnessMatrix(brightness: Float): ColorMatrix {
        val offset = brightness * 255f
        return ColorMatrix(
            floatArrayOf(
                1f, 0f, 0f, 0f, offset,
                0f, 1f, 0f, 0f, offset,
                0f, 0f, 1f, 0f, offset,
                0f, 0f, 0f, 1f, 0f
            )
        )
    }

    /** Scales red, green and blue around the middle gray by 1 + [contrast]. */
    @JvmStatic
    fun generateContrastMatrix(contrast: Float): ColorMatrix {
        val scale = contrast + 1f
        val offset = (-0.5f * scale + 0.5f) * 255f
        return ColorMatrix(
            floatArrayOf(
                scale, 0f, 0f, 0f, offset,
                0f, scale, 0f, 0f, offset,
                0f, 0f, scale, 0f, offset,
                0f, 0f, 0f, 1f, 0f
            )
        )
    }

    /** Mixes towards gray (negative) or away from it (positive); -1 gives a gray image. */
    @JvmStatic
    fun generateSaturationMatrix(saturation: Float): ColorMatrix =
        ColorMatrix().apply { setSaturation(saturation + 1f) }

    /** Multiplies red, green and blue by 2 ^ [exposure], like a change of the exposure in stops. */
    @JvmStatic
    fun generateExposureMatrix(exposure: Float): ColorMatrix {
        val scale = 2.0.pow(exposure.toDouble()).toFloat()
        return ColorMatrix().apply { setScale(scale, scale, scale, 1f) }
    }

    /** Multiplies the alpha by [opacity]. */
    @JvmStatic
    fun generateOpacityMatrix(opacity: Float): ColorMatrix =
        ColorMatrix().apply { setScale(1f, 1f, 1f, opacity) }
}
