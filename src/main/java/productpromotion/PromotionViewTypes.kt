package productpromotion

import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType

/** The pay-promotion row of the product detail list. */
fun ProductPromotionItemViewModel.toDetailViewType(): DetailViewType = DetailViewType.PRODUCT_PROMOTION
