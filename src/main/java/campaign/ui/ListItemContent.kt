package campaign.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.event3.EntityEventListener
import app.debug.filter.MyTrialActivityFilterItem

/**
 * Lazy list item content that renders the filter item at the given index.
 */
fun listItemContent(items: List<MyTrialActivityFilterItem>, dispatcher: EntityEventListener): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    MyActivityTab(item.text, item.isSelected, remember(dispatcher, item) { ActionDispatch(dispatcher, item) })
}
