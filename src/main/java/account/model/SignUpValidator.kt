package account.model

import app.pool.PatternHolder
import app.util3.orFalse

fun String.isNonEmptyEqual(other: String): Boolean {
    // Two empty strings are not a match, so an empty password and an empty confirmation fail.
    if (isEmpty() || other.isEmpty()) return false

    return this == other
}

fun String?.matchesPattern(): Boolean {
    // Null is checked as an empty string.
    val str = this ?: ""
    return PatternHolder.pattern.matcher(str).matches()
}

/**
 * Requires at least 8 characters with one letter, one digit and one non-word character; null
 * fails.
 */
val passwordPattern = Regex("(?=.*[a-zA-Z])(?=.*\\d)(?=.*[^\\w]).{8,}$")
fun String?.isPasswordValid(): Boolean {
    return this?.matches(passwordPattern).orFalse()
}
