/*
 * Each index looks up its QuickFilterItem and draws a QuickFilterChip whose click and clear
 * callbacks pass that item to onSelect or onRemove. The index must lie within items, or the lookup
 * throws.
 */
package app.chip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyItemScope
import kr.zalnobex.me.idus.presentation.common.compose.component.filter.QuickFilterChip
import quickfilter.QuickFilterItem

// Item content for a lazy list of filter chips, indexed into the given items.
fun FilterChipListContent(
    items: List<QuickFilterItem>,
    onSelect: (QuickFilterItem) -> Unit,
    onRemove: (QuickFilterItem) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items.get(index = index)
    QuickFilterChip(
        item = item,
        onClick = remember(onSelect, item) {
            // Keyed on onSelect and item, so the same action object stays across recompositions
            // and is rebuilt only when either changes.
            FilterChipClickAction(onSelect, item)
        },
        onClear = remember(onRemove, item) {
            // Keyed the same way as the click action, so it is rebuilt only when onRemove or item
            // changes.
            FilterChipRemoveAction(onRemove, item)
        },
    )
}
