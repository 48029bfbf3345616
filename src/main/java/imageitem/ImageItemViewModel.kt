package imageitem

import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel

/**
 * One full-screen image shown from the product detail (coupon or event reward banner): the title
 * text, the image address, the address opened on tap, and the detail view model that receives the
 * resulting events.
 */
data class ImageItemViewModel(
    val vo: String,
    val photoUrl: String,
    val contentUrl: String,
    val productDetailViewModel: ProductDetailViewModel,
)
