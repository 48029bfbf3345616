package topics.request

/**
 * Represents a topic.
 *
 * @property taxonomyVersion Represents the version of the taxonomy file used to generate the topic
 * .
 * @property modelVersion Represents the version of the model file to generate the topic.
 * @property topicCode Represents the unique identifier of the topic in the version of the taxonomy.
 */
class Topic internal constructor(topicCode: Int, taxonomyVersion: Long, modelVersion: Long) {
    val topicCode: Int
    val taxonomyVersion: Long
    val modelVersion: Long

    init {
        this.taxonomyVersion = taxonomyVersion
        this.modelVersion = modelVersion
        this.topicCode = topicCode
    }

    public override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is Topic) {
            return false
        }
        val topic: Topic = o
        // All three fields must match; a matching topicCode alone is not enough.
        return (taxonomyVersion == topic.taxonomyVersion
                && modelVersion == topic.modelVersion
                && topicCode == topic.topicCode)
    }

    public override fun hashCode(): Int {
        // E.g. taxonomyVersion 1, modelVersion 2 and topicCode 3: 1, then 31 * 1 + 2 = 33, then 31
        // * 33 + 3 = 1026.
        var result = taxonomyVersion.hashCode()
        result = 31 * result + modelVersion.hashCode()
        result = 31 * result + topicCode
        return result
    }

    public override fun toString(): String {
        val sb: StringBuilder = StringBuilder()
        // E.g. "Topic { TaxonomyVersion=1, ModelVersion=2, TopicCode=3 }".
        sb.append("Topic { ").append("TaxonomyVersion=").append(taxonomyVersion)
            .append(", ModelVersion=")
            .append(modelVersion)
            .append(", TopicCode=")
            .append(topicCode)
            .append(" }")
        return sb.toString()
    }
}
