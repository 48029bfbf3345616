/*
 * Wraps a list of Topic values; two packs compare equal when they have the same size and the same
 * distinct topics, in any order.
 */
package topics.request

import java.util.Objects

/** Represents a pack of topics.  */
class Topics internal constructor(topics: List<Topic>) {
    /**
     * Returns list of topics that this object contains.
     */
    val topics: List<Topic>

    init {
        this.topics = topics
    }
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is Topics) {
            return false
        }
        val rhsTopics: List<Topic> = o.topics

        if (topics.size != rhsTopics.size) {
            return false
        }

        // Copying to sets drops order and duplicates: [a, a, b] and [a, b, b] have equal size and
        // equal sets, so they compare equal.
        val lhsTopicsSet: Set<Topic> = java.util.HashSet<Topic>(topics)
        val rhsTopicsSet: Set<Topic> = java.util.HashSet<Topic>(rhsTopics)

        return lhsTopicsSet == rhsTopicsSet
    }

    override fun hashCode(): Int {
        return Objects.hash(topics)
    }

    public override fun toString(): String {
        return "Topics=" + topics
    }
}
