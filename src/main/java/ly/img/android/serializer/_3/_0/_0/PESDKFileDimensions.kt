// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/**
 * A width and a height.
 */
class PESDKFileDimensions(
    width: Double = 0.0,
    height: Double = 0.0
) {

    constructor(width: Float, height: Float) : this(width.toDouble(), height.toDouble())

    constructor(width: Int, height: Int) : this(width.toDouble(), height.toDouble())

    @Required
    var width: Double = width

    @Required
    var height: Double = height

    override fun toString(): String = "PESDKFileDimensions(width=$width, height=$height)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (PESDKFileDimensions::class.java != other?.javaClass) return false

        other as PESDKFileDimensions

        return width == other.width && height == other.height
    }

    override fun hashCode(): Int = 31 * width.hashCode() + height.hashCode()
}
