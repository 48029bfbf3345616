/*
 * Holds the chosen payment method and its options; every property has a default, so a JSON object
 * with none of these keys still yields an instance with both flags false.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInfo(

    @Json(name = "id") val methodId: Int? = null,
    @Json(name = "is_support") val isSupportArtist: Boolean = false,
    @Json(name = "bill_key_id") val billKeyId: Int? = null,
    @Json(name = "card_quota") val cardQuota: String? = null,
    @Json(name = "is_escrow") val isEscrow: Boolean = false
)
