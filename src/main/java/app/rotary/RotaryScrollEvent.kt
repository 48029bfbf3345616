/*
 * Value type for a rotary scroll that has hand-written equality, hashing and text form over all
 * four of its fields.
 */
package app.rotary

/** A rotary scroll event with its scroll amounts, time and input device. */
class RotaryScrollEvent(
        val verticalScrollPixels: Float,
        val horizontalScrollPixels: Float,
        val deviceId: Int,
        val uptimeMillis: Long
) {
    /**
     * Two events are equal only when both scroll amounts, the uptime and the device match, and an
     * event of any other class is never equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is RotaryScrollEvent &&
                other.verticalScrollPixels == verticalScrollPixels &&
                other.horizontalScrollPixels == horizontalScrollPixels &&
                other.uptimeMillis == uptimeMillis &&
                other.deviceId == deviceId
    }

    override fun hashCode(): Int {
        // Fields are folded in the order vertical, horizontal, uptime, device with multiplier 31;
        // deviceId is added as is, since an Int is its own hash.
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + deviceId
        return result
    }

    override fun toString(): String {
        // The text lists uptime before deviceId, which differs from the order of the constructor
        // parameters.
        return "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
                "horizontalScrollPixels=$horizontalScrollPixels," +
                "uptimeMillis=$uptimeMillis," +
                "deviceId=$deviceId)"
    }
}
