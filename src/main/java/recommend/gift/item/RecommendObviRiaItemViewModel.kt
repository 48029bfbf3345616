/*
 * Groups a theme id and title with a ProductItemState and a SearchResultViewModel; as a data
 * class, equals and hashCode use all four fields.
 */
package recommend.gift.item

import app.bookmark.SearchResultViewModel
import app.product.ui.ProductItemState

data class RecommendObviRiaItemViewModel(
        @JvmField val themeId: String,
        @JvmField val themeTitle: String,
        @JvmField val productViewModel: ProductItemState,
        val eventNotifier: SearchResultViewModel
)
