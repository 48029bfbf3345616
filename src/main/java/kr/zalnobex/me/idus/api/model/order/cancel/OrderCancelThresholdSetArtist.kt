/*
 * Holds one artist's uuid and name, both nullable, as an entry of OrderCancelValidationResponse's
 * order_threshold_artist_list.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import moshiapi.Json
import moshiapi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelThresholdSetArtist(
        @Json(name = "uuid")
        val uuid: String?,

        @Json(name = "name")
        val name: String?
)
