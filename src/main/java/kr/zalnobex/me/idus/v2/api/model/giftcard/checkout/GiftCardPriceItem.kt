package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The price is a nullable Double read from sales_amount, and the label comes from the name key.
 */
@JsonClass(generateAdapter = true)
data class GiftCardPriceItem(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val label: String?,
    @Json(name = "sales_amount") val price: Double?
)
