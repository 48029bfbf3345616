/*
 * Models a payment URL response as a Moshi-mapped data class whose six non-null properties map to
 * snake_case JSON keys; its adapter rejects any key that is missing or null.
 */
package kr.jalveren.clazz.offline.client.api.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentUrl(
    @Json(name = "id")
    val id: Int,

    @Json(name = "hash")
    val hash: String,

    @Json(name = "card_quota")
    val cardQuota: String,

    @Json(name = "is_escrow")
    val isEscrow: Boolean,

    @Json(name = "is_mobile_web")
    val isMobileWeb: Boolean,

    @Json(name = "url")
    val url: String,
)
