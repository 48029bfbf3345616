package product.keyword

import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel

/**
 * Pairs one keyword with the view model that receives its events.
 */
data class ProductKeywordItemViewModel(
    val keyword: String,
    val eventNotifier: ProductDetailViewModel
)
