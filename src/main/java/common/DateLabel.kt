package common

/**
 * A formatted day label together with the timestamp it was formatted from.
 */
data class DateLabel<out L, out T>(val label: L, val timestamp: T)
