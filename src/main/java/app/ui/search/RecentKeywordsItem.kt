package app.ui.search

import android.text.SpannableStringBuilder
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType
import search.SearchUnit

class RecentKeywordsItem(
    val index: Int,
    val title: SpannableStringBuilder,
    val recentKeywords: List<SearchQuery>,
    val eventNotifier: EntityEventListener
) : SearchUnit {
    /**
     * Unit type is fixed by the class, not stored on the item.
     */
    override val unitType: SearchHomeUnitType get() {
        return SearchHomeUnitType.RECENT_KEYWORD
    }
    /**
     * View type is the enum ordinal, so reordering SearchHomeUnitType changes view type numbers.
     */
    override val viewType: Int get() {
        return unitType.ordinal
    }
}
