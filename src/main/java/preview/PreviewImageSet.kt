package preview

import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse

/** The product info the purchase option sheet of a product detail opens with. */
data class PreviewImageSet(val productInfoResponse: ProductInfoResponse?)
