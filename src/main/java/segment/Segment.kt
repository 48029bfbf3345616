package segment

/**
 * A piece of a composed text; its string form is what gets appended.
 */
interface Segment {
    override fun toString(): String
}
