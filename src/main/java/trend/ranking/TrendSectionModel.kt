/*
 * Data for one trend keyword section of the search home: title, base time, target index, age
 * ranges and ranked keywords laid out in spanCount columns. The selected configure type is
 * observable so the view follows changes, and the unit can receive events from the view holder.
 */
package trend.ranking

import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordConfigureType
import app.search.response.SearchHomeViewModel
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitType
import search.SearchUnit

class TrendSectionModel(
    val id: Int,
    val title: CharSequence,
    val baseTime: CharSequence,
    val index: Int,
    val ageRangeList: List<AgeRange>,
    val trendRankList: List<TrendKeyword>,
    val spanCount: Int,
    selectedType: TrendKeywordConfigureType?,
    val unit: SearchHomeViewModel?,
) : SearchUnit {

    val selectedType = ObservableField(selectedType)
    /**
     * Worked out once at construction, so later changes to the list are not reflected.
     */
    val hasAgeRanges = ageRangeList.isNotEmpty()

    /**
     * Every section reports TREND_KEYWORD, and viewType is that enum's ordinal, so all sections
     * share one view type.
     */
    override val unitType get() = SearchHomeUnitType.TREND_KEYWORD

    override val viewType: Int
        get() = unitType.ordinal
}
