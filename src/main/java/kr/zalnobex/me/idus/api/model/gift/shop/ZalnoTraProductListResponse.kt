/*
 * Holds a nullable product list and a nullable is_show_more flag, both read from JSON.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalnoTraProductListResponse(
    @Json(name = "products")
    val products: List<ZalnoTraProduct>?,

    @Json(name = "is_show_more")
    val isShowMore: Boolean?

)
