/*
 * Holds a range, two texts and a count; a count of 100 or more is large, and 1 to 99 is medium.
 */
package app.ui.artist

class ItemLabel(
    val startValue: Long,
    val endValue: Long,
    val count: Int,
    val primaryText: CharSequence,
    val secondaryText: CharSequence) {

    val isLarge = count >= 100

    val isMedium = count in 1..99
}
