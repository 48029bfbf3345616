package cm0

import kr.zalnobex.me.idus.v2.presentation.search.home.viewmodel.SearchHomeViewModel

/** One row of the search home's real-time popular queries: its 1-based rank and the query text. */
class PopularQueryItem(
    val rank: Int,
    val query: String,
    val viewModel: SearchHomeViewModel
)
