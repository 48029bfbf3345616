package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/**
 * A 2D vector with an x and a y value.
 * [getValue] returns it as an array where the first value is x and the second value is y.
 */
class PESDKFileVector(
		x: Double = 0.0,
		y: Double = 0.0
) {

    constructor(x: Float, y: Float) : this(x.toDouble(), y.toDouble())
    /**
     * Only the first two entries are read; an array shorter than two throws, and extra entries are
     * ignored.
     */
    constructor(value: FloatArray) : this(value[0].toDouble(), value[1].toDouble())

    @Required
    var x: Double = x

    @Required
    var y: Double = y

    /**
     * The values are narrowed to Float, so precision beyond Float is lost, and a vector rebuilt
     * from this array may not equal the original.
     */
    fun getValue(): FloatArray = FloatArray(2).apply {
        this[0] = x.toFloat()
        this[1] = y.toFloat()
    }

    override fun toString(): String = "PESDKFileVector(x=$x, y=$y)"

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (PESDKFileVector::class.java != other?.javaClass)
            return false

        other as PESDKFileVector

        // Plain double comparison, so two vectors with NaN components are never equal, while
        // hashCode treats NaN consistently.
        if (x != other.x || y != other.y)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

}
