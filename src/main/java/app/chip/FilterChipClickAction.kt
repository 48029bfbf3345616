/*
 * Turns a one-argument select callback and one QuickFilterItem into a no-argument callback.
 */
package app.chip

import quickfilter.QuickFilterItem

class FilterChipClickAction(
    private val onSelect: (QuickFilterItem) -> Unit,
    private val item: QuickFilterItem
) : () -> Unit {
    override operator fun invoke() {
        onSelect(item)
    }
}
