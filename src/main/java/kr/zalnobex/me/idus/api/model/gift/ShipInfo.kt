/*
 * Describes a shipment as the API sends it: a name, a number, a status with its label, title and
 * description texts, and a scheme string, every one nullable.
 */
package kr.zalnobex.me.idus.api.model.gift

import kr.zalnobex.me.idus.presentation.gift.detail.sent.model.ShipStatus
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShipInfo(
        @field:Json(name = "name")
        val name: String?,
        @field:Json(name = "number")
        val number: String?,
        @field:Json(name = "state")
        val state: ShipStatus?,
        @field:Json(name = "state_label")
        val stateLabel: String?,
        @field:Json(name = "state_title")
        val stateTitle: String?,
        @field:Json(name = "state_description")
        val stateDescription: String?,
        @field:Json(name = "scheme")
        val scheme: String?
)
