/*
 * Groups thirteen use-case dependencies of the search home into one holder, so they travel through
 * a single constructor argument. It holds no logic and no state beyond the references it is given.
 */
package app.search.response

import app.callbacks2.AddRecentSearchWordUseCase
import app.callbacks2.DeleteAllRecentWordUseCase
import app.callbacks2.DeleteRecentWordUseCase
import app.callbacks2.RecentlyViewedSearchLoader
import app.callbacks2.RecentlyViewedSearchUseCase
import app.callbacks2.SearchAutoCompleteUseCase
import app.callbacks2.SearchFilterUseCase
import app.callbacks2.SearchHistoryUseCase
import app.callbacks2.SearchPopularUseCase
import app.callbacks2.SearchRecommendUseCase
import app.callbacks2.SearchSuggestUseCase
import app.callbacks2.SearchTrendUseCase
import app.callbacks2.TrendKeywordUseCase

/**
 * The internal constructor limits creation to this module; twelve properties are public, while
 * addRecentlySearchWordUseCase is visible only inside the module.
 */
class SearchHomeUseCases internal constructor(
    val getSearchHomeUnitUseCase: RecentlyViewedSearchLoader,
    val getRecentKeywordUnitUseCase: SearchRecommendUseCase,
    val getRecommendArtistUnitUseCase: SearchTrendUseCase,
    val getGiftUnitUseCase: SearchHistoryUseCase,
    val getRecommendCategoryUnitUseCase: SearchAutoCompleteUseCase,
    val getPopularShowroomUnitUseCase: SearchFilterUseCase,
    val getRecommendKeywordUnitUseCase: SearchPopularUseCase,
    val getRecentProductUseCase: RecentlyViewedSearchUseCase,
    val getExploreCategoryUseCase: SearchSuggestUseCase,
    val getTrendKeywordUseCase: TrendKeywordUseCase,
    val deleteRecentlyWordUseCase: DeleteRecentWordUseCase,
    val deleteAllRecentlyWordUseCase: DeleteAllRecentWordUseCase,
    internal val addRecentlySearchWordUseCase: AddRecentSearchWordUseCase
)
