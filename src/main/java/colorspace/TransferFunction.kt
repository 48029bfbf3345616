package colorspace

/**
 * Maps a linear light value to its sRGB-encoded value.
 */
interface TransferFunction {
    fun toSrgbGamma(linear: Double): Double
}
