/*
 * Button label and tooltip text from JSON; each stays null when its key is absent.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionOptionButton(
    @Json(name = "label")
    val label: String?,
    @Json(name = "tooltip")
    val tooltip: String?,
)
