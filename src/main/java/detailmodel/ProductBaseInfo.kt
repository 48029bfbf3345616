package detailmodel

import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse

/** The base info of a product detail as loaded: the product info response. */
data class ProductBaseInfo(val productInfoResponse: ProductInfoResponse?)
