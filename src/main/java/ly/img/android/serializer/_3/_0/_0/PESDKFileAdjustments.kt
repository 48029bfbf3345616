// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3._0._0

/**
 * Appearance adjustments of a sprite; 0 leaves the value unchanged.
 */
class PESDKFileAdjustments {

    var brightness: Double = 0.0

    var contrast: Double = 0.0

    var saturation: Double = 0.0

    override fun toString(): String =
        "PESDKFileAdjustments(brightness=$brightness, contrast=$contrast, saturation=$saturation)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (PESDKFileAdjustments::class.java != other?.javaClass) return false

        other as PESDKFileAdjustments

        return brightness == other.brightness && contrast == other.contrast && saturation == other.saturation
    }

    override fun hashCode(): Int {
        var result = brightness.hashCode()
        result = 31 * result + contrast.hashCode()
        result = 31 * result + saturation.hashCode()
        return result
    }
}
