package util

/**
 * This string followed by [other]; a null [other] is appended as "null", as in a string template.
 */
fun String.concatStrings(other: String?): String = this + other
