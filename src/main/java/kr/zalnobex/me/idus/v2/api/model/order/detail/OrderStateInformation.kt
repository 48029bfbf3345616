/*
 * Holds the cause and cause message of an order state entry, both nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStateInformation(

    @field:Json(name = "ohinfo_cause") val cause: String?,
    @field:Json(name = "ohinfo_causemessage") val message: String?,
)
