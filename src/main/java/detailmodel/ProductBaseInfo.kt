package detailmodel

import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.v2.presentation.product.detail.data.DeliveryPrepare

/**
 * The base info of a product detail as loaded: the product info response and, when it was loaded
 * with it, the delivery preparation data.
 */
data class ProductBaseInfo(
    val productInfoResponse: ProductInfoResponse?,
    val deliveryPrepare: DeliveryPrepare? = null
)
