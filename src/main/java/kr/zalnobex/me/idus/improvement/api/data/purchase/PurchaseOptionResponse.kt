/*
 * Holds six string fields read from snake_case JSON keys, each nullable so absent or null keys are
 * allowed; only sb_productuuid can be reassigned.
 */
package kr.zalnobex.me.idus.improvement.api.data.purchase

import jsonapi.Json
import jsonapi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseOptionResponse(
    @Json(name = "id")
    val id: String?,

    @Json(name = "s_useruuid")
    val s_useruuid: String?,

    @Json(name = "sb_artistuuid")
    val sb_artistuuid: String?,

    @Json(name = "sb_productuuid")
    var sb_productuuid: String?,

    @Json(name = "sb_optioninfo")
    val sb_optioninfo: String?,

    @Json(name = "sb_ordermessage")
    val sb_ordermessage: String?,
)
