package colorspace

import androidx.compose.ui.graphics.colorspace.TransferParameters

/**
 * ICC parametric transfer curves (the form sRGB uses), mapping encoded values to linear light.
 */
object TransferCurves {

    /** The sRGB curve: gamma 2.4 with a linear segment below 0.04045. */
    @JvmField
    val parameters = TransferParameters(2.4, 1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045)

    /**
     * Applies the curve to [x]: `(a*x + b)^gamma + e` at or above `d`, `c*x + f` below. The sign
     * of [x] is kept so negative inputs mirror positive ones.
     */
    @JvmStatic
    fun evaluate(p: TransferParameters, x: Double): Double {
        val ax = if (x < 0.0) -x else x
        val y = if (ax >= p.d) Math.pow(p.a * ax + p.b, p.gamma) + p.e else p.c * ax + p.f
        return Math.copySign(y, x)
    }

    /**
     * The inverse of [evaluate], mapping linear light back to the encoded value:
     * `((x - e)^(1/gamma) - b) / a` at or above `d*c`, `(x - f) / c` below. The sign of [x] is
     * kept the same way.
     */
    @JvmStatic
    fun inverse(p: TransferParameters, x: Double): Double {
        val ax = if (x < 0.0) -x else x
        val y = if (ax >= p.d * p.c) (Math.pow(ax - p.e, 1.0 / p.gamma) - p.b) / p.a else (ax - p.f) / p.c
        return Math.copySign(y, x)
    }
}
