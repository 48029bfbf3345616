/*
 * Holds a selected anniversary as a reference type, a reference id and an optional occasion id.
 * Equality is by value over all three fields.
 */
package app.filter

class SelectedAnniversary(
    val referenceType: String,
    val referenceId: Long,
    val occasionId: Long?
) {

    /** The user's gift occasion of the selection, under the gift shop's name. */
    val userOccasionId: Long? get() = occasionId

    override fun toString(): String {
        return "SelectedAnniversaryData(referenceId=$referenceId, referenceType=$referenceType, occasionId=$occasionId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SelectedAnniversary) return false

        if (referenceId != other.referenceId) return false
        if (referenceType != other.referenceType) return false
        if (occasionId != other.occasionId) return false

        return true
    }

    /**
     * Combines the three fields with the multiplier 31. A null occasion id counts as 0, which
     * keeps this consistent with equals, where two null ids are equal.
     */
    override fun hashCode(): Int {
        var result = referenceId.hashCode()
        result = 31 * result + referenceType.hashCode()
        result = 31 * result + (occasionId?.hashCode() ?: 0)
        return result
    }
}
