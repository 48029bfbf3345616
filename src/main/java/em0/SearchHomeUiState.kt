package em0

import cm0.PopularQueryItem
import dm0.TrendItem
import kr.jalveren.iduscommon.v2.widgets.chipgroup.RectangleChip

/** States the v2 search home view model posts as each of its sections loads. */
sealed class SearchHomeUiState {
    class TrendQueriesLoaded(val items: List<TrendItem>) : SearchHomeUiState()

    class RecentlySearchWordsLoaded(val chips: List<RectangleChip.ChipItem>) : SearchHomeUiState()

    class RealTimeQueriesLoaded(val items: List<PopularQueryItem>) : SearchHomeUiState()

    /** The recommended query: its section title and the keyword it searches for. */
    class RecommendQueryLoaded(val title: String, val keyword: String) : SearchHomeUiState()
}
