package ly.img.android.serializer._3.type

import android.graphics.Color
import android.util.Log
import kotlin.math.roundToInt

/**
 * IMG.LY color with [value] as Int. This is also the IMG.LY internal format to represent a color as marshmallow color.
 * In contrast to marshmallow color this uses values from 0f - 1f.
 */
class IMGLYJsonColor(
		/**
		 * Color in marshmallow color format.
		 * That means [value] is in short ARGB 32 bit Int
		 */
		var value: Int = 0
) {
    /**
     * Accepts Double, Float or Int in 0.0..1.0 and scales to 0..255, for example 0.5 gives 128
     * after rounding. Anything else, including out-of-range numbers, logs an error and falls back
     * to 255 for that channel.
     */
    private fun convertPart(rawData: Any?, anyPart: Any?): Int {
        val colorPart: Double? = when (anyPart) {
            is Double -> anyPart
            is Float -> anyPart.toDouble()
            is Int -> anyPart.toDouble()
            else -> null
        }

        return if (colorPart != null && colorPart in 0.0..1.0) {
            (colorPart * 255f).roundToInt()
        } else {
            Log.e("IMGLY", "can't read color, value parts must be in range 0.0 - 1.0 $rawData")
            255
        }
    }

    /**
     * @see IMGLYJsonColor
     */
    fun parseRaw(rawData: Any?) {
        // Input that is not a list is ignored and leaves the current value unchanged.
        val colorArray = rawData as? List<*> ?: return

        var lastValue = value
        try {
            lastValue = when (colorArray.size) {
                3 -> Color.argb(255,
                        convertPart(rawData, colorArray[0]),
                        convertPart(rawData, colorArray[1]),
                        convertPart(rawData, colorArray[2]))
                // The list order is red, green, blue, alpha, while Color.argb takes alpha first,
                // so the fourth entry is passed first.
                4 -> Color.argb(
                        convertPart(rawData, colorArray[3]),
                        convertPart(rawData, colorArray[0]),
                        convertPart(rawData, colorArray[1]),
                        convertPart(rawData, colorArray[2]))
                else -> {
                    Log.e("ConfigLoader", "Color array must have 3 value for RGB or 4 values for RGBA, but the value is $rawData")
                    // A wrong element count keeps the previous color.
                    value
                }
            }
        } catch (e: Exception) {
            Log.e("ConfigLoader", "can't parse color value $rawData")
        }
        // Assigned only after the whole conversion, so a failure part way through leaves the
        // earlier color intact.
        value = lastValue
    }

    /**
     * Returns the original parts of the color
     * @see IMGLYJsonColor
     */
    fun writeRaw(): Any {
        // Written in RGBA order with alpha last, the same order parseRaw reads, so values
        // round-trip up to the 1/255 rounding step.
        return listOf(
                Color.red(value) / 255f,
                Color.green(value) / 255f,
                Color.blue(value) / 255f,
                Color.alpha(value) / 255f
        )
    }

    override fun toString(): String = "IMGLYJsonColor(value=$value)"

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (IMGLYJsonColor::class.java != other?.javaClass)
            return false

        other as IMGLYJsonColor

        if (value != other.value)
            return false

        return true
    }

    /**
     * The packed ARGB int serves directly as the hash, consistent with equals on value.
     */
    override fun hashCode(): Int = value
}
