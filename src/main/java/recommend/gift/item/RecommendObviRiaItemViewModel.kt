package recommend.gift.item

import app.bookmark.SearchResultViewModel
import app.product.ui.ProductItemState

/**
 * Row state for one gift product, keyed by the theme it was recommended under.
 */
data class RecommendObviRiaItemViewModel(
        val themeId: String,
        val themeTitle: String,
        val productViewModel: ProductItemState,
        val eventNotifier: SearchResultViewModel
)
