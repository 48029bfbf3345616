/*
 * One ordered product: order and product identifiers, product and artist names, a thumbnail, its
 * option list, an is_auth integer and a total quantity, each nullable or defaulting to 0.
 */
package kr.zalnobex.me.idus.improvement.api.data.order

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Order(
    @field:Json(name = "order_uuid")
    val orderUuid: String? = null,
    @field:Json(name = "product_uuid")
    val productUuid: String? = null,
    @field:Json(name = "product_name")
    val productName: String? = null,
    @field:Json(name = "thumbnail")
    val thumbnail: Thumbnail? = null,
    @field:Json(name = "artist_name")
    val artistName: String? = null,
    @field:Json(name = "options")
    val options: List<Option>? = null,
    @field:Json(name = "is_auth")
    val isAuth: Int = 0,
    @field:Json(name = "total_quantity")
    val totalQuantity: Int = 0
)
