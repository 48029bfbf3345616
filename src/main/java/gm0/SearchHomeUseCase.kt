package gm0

import kr.zalnobex.me.idus.v2.domain.search.GetPopularQueryUseCase
import kr.zalnobex.me.idus.v2.domain.search.GetTrendingQueryUseCase

/** The use cases of the v2 search home view model, passed as one constructor argument. */
class SearchHomeUseCase(
    val trendQueries: GetTrendingQueryUseCase,
    val realTimeQueries: GetPopularQueryUseCase,
    val recentlySearchWords: GetRecentlySearchWordsUseCase,
    val deleteRecentlySearchWord: DeleteRecentlySearchWordUseCase,
    val deleteAllRecentlySearchWords: DeleteAllRecentlySearchWordsUseCase
)
