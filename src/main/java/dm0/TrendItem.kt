package dm0

import kr.zalnobex.me.idus.api.model.enums.TrendingType
import kr.zalnobex.me.idus.v2.presentation.search.home.viewmodel.SearchHomeViewModel

/**
 * One trending query of the search home: its 1-based rank, the keyword and whether its rank went
 * up, down or stayed (from the response's rank change).
 */
class TrendItem(
    val index: Int,
    val keyword: String,
    val trendingType: TrendingType,
    val viewModel: SearchHomeViewModel
)
