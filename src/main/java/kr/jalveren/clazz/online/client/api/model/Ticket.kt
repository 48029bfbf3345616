package kr.jalveren.clazz.online.client.api.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The ticket (price) of an online class as the class list returns it: original and sale prices,
 * the monthly instalment price and the most instalments allowed. isSale is false when absent.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Ticket(
    @Json(name = "id") val id: Int,
    @Json(name = "price_origin") val priceOrigin: Float?,
    @Json(name = "price_sale") val priceSale: Float?,
    @Json(name = "price_instalment") val priceInstalment: Float?,
    @Json(name = "instalment_max") val instalmentMax: Int?,
    @Json(name = "is_sale") val isSale: Boolean = false,
    @Json(name = "sale_rate") val saleRate: Float?
) : Parcelable
