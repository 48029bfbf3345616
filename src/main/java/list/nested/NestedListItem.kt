/*
 * Titled group of ShopViewModel items plus an impression tracker. hasItems is fixed at
 * construction, and isCollapsed is observable and starts false.
 */
package list.nested

import androidx.databinding.ObservableBoolean
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import shop.ShopViewModel

class NestedListItem(
    val title: String,
    subtitle: String,
    val items: List<ShopViewModel>,
    val expanded: Boolean,
    val renderer: RecyclerImpressionTracker
) {

    val hasItems = items.isNotEmpty()
    val isCollapsed = ObservableBoolean(false)

}
