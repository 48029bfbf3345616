/*
 * Models one entry of an order's state history and maps the server's oh_-prefixed keys to plain
 * property names. Every field is nullable, so any key may be missing, and oh_info nests an
 * OrderStateInformation.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.enums.OrderStateType

@JsonClass(generateAdapter = true)
data class OrderHistory(

    @field:Json(name = "uuid") val uuid: String?,
    @field:Json(name = "created") val created: String?,
    @field:Json(name = "modified") val modified: String?,

    @field:Json(name = "oh_artistuuid") val artistUuid: String?,
    @field:Json(name = "oh_orderuuid") val orderUuid: String?,
    @field:Json(name = "oh_useruuid") val userUuid: String?,

    @field:Json(name = "oh_state") val state: OrderStateType?,
    @field:Json(name = "oh_info") val stateInfo: OrderStateInformation?,
)
