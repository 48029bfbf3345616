package helper

/**
 * Small helpers for values that come in pairs.
 */
object ScrollToTopHelper {
    /** Runs [block] with both values when neither is null; otherwise returns null. */
    fun <A : Any, B : Any, R> letBoth(first: A?, second: B?, block: (A, B) -> R): R? =
        if (first != null && second != null) block(first, second) else null
}
