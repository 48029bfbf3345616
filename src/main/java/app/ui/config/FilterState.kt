/*
 * An immutable holder for a filter option's label, count, ratio and flags.
 */
package app.ui.config

class FilterState(
    val label: String?,
    val count: Int,
    val ratio: Float,
    val enabled: Boolean,
    val selected: Boolean
)
