package detailmodel

import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse

/** The product info a product detail keeps beside its base info, once loaded. */
data class ProductDetailSubInfo(val productInfoResponse: ProductInfoResponse?)
