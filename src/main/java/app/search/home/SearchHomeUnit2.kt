/*
 * Search home unit for recent products. It holds an optional title, the list items and the
 * impression tracker that ProductListViewHolder attaches to its RecyclerView. Its view type is the
 * ordinal of its fixed unit type, RECENT_PRODUCT.
 */
package app.search.home

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.search.home.view.RecentProductType
import search.SearchUnit
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType

class SearchHomeUnit2(
    val title: SpannableStringBuilder?,
    val items: ArrayList<ViewTypedItem<RecentProductType>>,
    val action: RecyclerImpressionTracker,
    listener: EntityEventListener,
) : SearchUnit {

    override val unitType: SearchHomeUnitType get() = SearchHomeUnitType.RECENT_PRODUCT

    override val viewType: Int get() {
        return unitType.ordinal
    }
}
