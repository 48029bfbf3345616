/*
 * Holds a sale ticket read from JSON: its id, original and sale prices, sale flag and rate, a day
 * count with label and message text, and an image URL. Every field is optional.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ticket(
    @Json(name = "id") val id: Int?,
    @Json(name = "price_origin") val priceOrigin: Float?,
    @Json(name = "price_sale") val priceSale: Float?,
    @Json(name = "is_sale") val isSale: Boolean?,
    @Json(name = "sale_rate") val saleRate: Float?,
    @Json(name = "days") val days: Int?,
    @Json(name = "days_label") val daysLabel: String?,
    @Json(name = "days_message") val daysMessage: String?,
    @Json(name = "image_url") val imageUrl: String?,
)
