/*
 * Turns a one-argument remove callback and one QuickFilterItem into a no-argument callback.
 */
package app.chip

import quickfilter.QuickFilterItem

class FilterChipRemoveAction(
    private val onRemove: (QuickFilterItem) -> Unit,
    private val item: QuickFilterItem
) : () -> Unit {
    override operator fun invoke() {
        onRemove(item)
    }
}
