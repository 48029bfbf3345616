/*
 * Carries the optional start and end times of a trim, where either may stay null when unset.
 * Equality compares both times with null-aware equality.
 */
package ly.img.android.serializer._3._0._0

/**
 * PESDK File Trim Options
 */
class PESDKFileTrimOptions : PESDKFileOperation.Options {
    var startTime: Double? = null

    var endTime: Double? = null

    override fun toString(): String = "PESDKFileTrimOptions(startTime=$startTime, endTime=$endTime)"

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (PESDKFileTrimOptions::class.java != other?.javaClass)
            return false

        other as PESDKFileTrimOptions

        if (startTime != other.startTime)
            return false
        if (endTime != other.endTime)
            return false

        return true
    }

    override fun hashCode(): Int {
        // A null time hashes as 0, so options with both times unset hash to 31 * 0 + 0 = 0.
        var result = startTime?.hashCode() ?: 0
        result = 31 * result + (endTime?.hashCode() ?: 0)
        return result
    }

}
