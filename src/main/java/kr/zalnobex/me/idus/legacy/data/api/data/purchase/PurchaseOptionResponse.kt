/*
 * Holds six nullable strings read from JSON under "id" and the s_/sb_ keys; sb_productuuid is a
 * var, so it can be reassigned after parsing.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.purchase

import moshi.Json
import moshi.JsonClass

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
