/*
 * Describes a purchase of one product by one user, with its list of options and temporary and gift
 * flags; isGift defaults to false.
 */
package kr.zalnobex.me.idus.improvement.api.data.purchase

import jsonapi.Json
import jsonapi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseOption(
    @Json(name = "is_temp")
    val isTemp: Boolean,

    @Json(name = "options")
    val options: List<Option>,

    @Json(name = "product_uuid")
    val productUUID: String,

    @Json(name = "user_uuid")
    val userUUID: String,

    @Json(name = "is_gift")
    val isGift: Boolean = false
)
