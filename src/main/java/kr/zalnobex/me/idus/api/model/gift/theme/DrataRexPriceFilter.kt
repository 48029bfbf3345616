/*
 * Holds a label, two Long price bounds from price_gte and price_lte, and an isActive flag, all
 * nullable when read from JSON.
 */
package kr.zalnobex.me.idus.api.model.gift.theme

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrataRexPriceFilter(
    @Json(name = "label")
    val label: String?,
    @Json(name = "price_gte")
    val priceGte: Long?,
    @Json(name = "price_lte")
    val priceLte: Long?,
    @Json(name = "is_active")
    val isActive: Boolean?
)
