/*
 * Carries one ordered product's uuid, total count, total price and VIP flag for logging;
 * parcelable, and mapped to snake_case JSON keys.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The VIP flag is held as a String, not a Boolean.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class CartOrderProductLogInfo(
    @Json(name = "product_uuid")
    val productUuid: String,
    @Json(name = "product_total_count")
    val productTotalCount: Int,
    @Json(name = "product_total_price")
    val productTotalPrice: Int,
    @Json(name = "is_vip_product")
    val isVipProduct: String
) : Parcelable
