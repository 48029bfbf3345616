package app.ui.search

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType
import navigation.NavigationHelper
import searchhome.SearchUnit

class RecentKeywordsItem(
    val index: Int,
    val title: SpannableStringBuilder,
    val recentKeywords: List<SearchQuery>,
    val eventNotifier: EntityEventListener
) : SearchUnit {
    /**
     * Unit type is resolved by NavigationHelper, not stored on the item.
     */
    override fun unitType(): SearchHomeUnitType {
        return NavigationHelper.resolveUnitType(this)
    }
    /**
     * View type is the enum ordinal, so reordering SearchHomeUnitType changes view type numbers.
     */
    override fun viewType(): Int {
        return unitType().ordinal
    }
}
