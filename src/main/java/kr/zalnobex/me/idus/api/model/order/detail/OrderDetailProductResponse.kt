/*
 * Data class for one product in an order detail. It carries a uuid, created and modified numbers,
 * image data, product info and a product name, all nullable. p_info uses the
 * OrderDetailProductInfo imported from the v2 package, not the same-named class in this package.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import kr.zalnobex.me.idus.v2.api.model.product.ProductAllImages
import un.f_2
import un.h_2
import kr.zalnobex.me.idus.v2.api.model.order.detail.OrderDetailProductInfo

@h_2(generateAdapter = true)
data class OrderDetailProductResponse(
        @f_2(name = "uuid") val uuid: String?,
        @f_2(name = "created") val created: Long?,
        @f_2(name = "modified") val modified: Long?,
        @f_2(name = "p_images") val productAllImages: ProductAllImages?,
        @f_2(name = "p_info") val productInfo: OrderDetailProductInfo?,
        @f_2(name = "p_productname") val productName: String?
)
