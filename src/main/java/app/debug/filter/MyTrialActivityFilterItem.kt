/*
 * Filter option holding a value, display text and selection flag, compared by all three.
 */
package app.debug.filter

data class MyTrialActivityFilterItem(
    val value: String,
    val text: String,
    val isSelected: Boolean
)
