/*
 * Optional ticket, Prep list and instalment maximum; every property is nullable and has no
 * default.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OnlineClassProduct(
    @Json(name = "ticket") val ticket: Ticket?,
    @Json(name = "preps") val preps: List<Prep>?,
    @Json(name = "instalment_max") val instalment_max: Int?,
)
