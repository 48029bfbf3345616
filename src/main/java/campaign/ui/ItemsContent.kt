package campaign.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lazy list item content that renders the item at the given index.
 */
fun itemsContent(items: List<OrderButtonViewModel>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    renderItem(items[index])
}
