package matcher

/**
 * A test on one value; used to filter values, a value is kept when [matches] returns true.
 */
fun interface ValueMatcher {
    fun matches(value: Any?): Boolean
}
