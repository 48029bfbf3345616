/*
 * Carries one ordered product's uuid, total count and total price for logging: the same fields as
 * CartOrderProductLogInfo, without the VIP flag.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class OrderProductLogInfo(
    @Json(name = "product_uuid") val productUuid: String,
    @Json(name = "product_total_count") val productTotalCount: Int,
    @Json(name = "product_total_price") val productTotalPrice: Int
) : Parcelable
