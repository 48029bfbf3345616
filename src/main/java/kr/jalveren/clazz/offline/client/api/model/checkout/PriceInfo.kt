/*
 * Carries four monetary amounts as doubles, mapped from snake_case JSON keys by the generated
 * Moshi adapter and parcelable for passing between Android components.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * No relation between the four amounts is checked, and each is stored as received.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PriceInfo(
        // 총 금액
        @Json(name = "total_price")
        val totalPrice: Double,
        // 할인 금액
        @Json(name = "idus_discount_price")
        val discountPrice: Double,
        // 결제 금액
        @Json(name = "payment_price")
        val paymentPrice: Double,
        // 서포트 금액
        @Json(name = "support_price")
        val supportPrice: Double
) : Parcelable
