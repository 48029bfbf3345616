/*
 * Holds a cause and a cause message, both nullable, bound to the ohinfo_cause and
 * ohinfo_causemessage keys.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStateInformation(@Json(name = "ohinfo_cause") val cause : String?,
                                 @Json(name = "ohinfo_causemessage") val  message : String?
)
