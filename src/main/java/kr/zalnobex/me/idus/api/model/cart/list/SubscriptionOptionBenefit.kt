/*
 * Holds one subscription-option benefit entry read from JSON; every field is nullable, so a
 * missing key leaves it null.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import un.Json
import un.JsonClass

/**
 * In places the keys differ from the property names, as icon maps to iconUrl.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionOptionBenefit(
    @Json(name = "icon")
    val iconUrl: String?,
    @Json(name = "background_color")
    val backgroundColor: String?,
    @Json(name = "tag")
    val tag: String?,
    @Json(name = "badge")
    val badge: Badge?,
    @Json(name = "label")
    val label: List<DecoratedString>?,
    @Json(name = "value")
    val value: List<DecoratedString>?
)
