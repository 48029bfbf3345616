/*
 * Maps a JSON object of four optional strings plus an optional ShipStatus read from the state key;
 * any field may be absent.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.giftbox.enums.ShipStatus

@JsonClass(generateAdapter = true)
data class ShipInfo (
    @Json(name = "name") val name: String?,
    @Json(name = "number") val number: String?,
    @Json(name = "state") val state: ShipStatus?,
    @Json(name = "state_label") val stateLabel: String?,
    @Json(name = "url") val url: String?
)
