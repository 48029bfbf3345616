package topics.request

/**
 * Represents the request to get a list of topic data given the ads SDK name.
 *
 * @property shouldRecordObservation Indicates whether this topic should be recorded as an
 * observation.
 */
class TopicsRequest(
    adsSdkName: String, shouldRecordObservation: Boolean
) {
    /**
     * Returns the ads SDK name which want to get topic data.
     */
    val adsSdkName: String

    val shouldRecordObservation: Boolean

    /**
     * Builder for [TopicsRequest].
     */
    public class Builder()

    init {
        this.adsSdkName = adsSdkName
        this.shouldRecordObservation = shouldRecordObservation
    }

    public override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is TopicsRequest) {
            return false
        }
        // Equal only when both fields match, consistent with hashCode below.
        return adsSdkName == o.adsSdkName &&
                shouldRecordObservation == o.shouldRecordObservation
    }

    public override fun hashCode(): Int {
        // E.g. "ab" with true: 3105 * 31 + 1231 = 97486, since Boolean hashes are 1231 for true
        // and 1237 for false.
        return adsSdkName.hashCode() * 31 + shouldRecordObservation.hashCode()
    }

    public override fun toString(): String {
        return (
                "GetTopicsRequest: adsSdkName=" + adsSdkName
                        + ", shouldRecordObservation=" + shouldRecordObservation)
    }
}
