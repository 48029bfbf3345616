package app.search.home

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.navigation.NavigationHelper
import app.product.ui.ProductItemState
import app.search.unit.SearchUnit
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType

class SearchHomeUnit2(
    val title: SpannableStringBuilder?,
    val items: ArrayList<ProductItemState>,
    val action: RecyclerImpressionTracker,
    listener: EntityEventListener,
) : SearchUnit {

    /**
     * The type is derived from this unit on every call instead of being stored.
     */
    override fun getType(): SearchHomeUnitType = NavigationHelper.searchHomeUnitType(this)

    override fun getViewType(): Int {
        // The view type is the ordinal of that unit type, so it depends on the enum order.
        return NavigationHelper.searchHomeUnitType(this).ordinal
    }
}
