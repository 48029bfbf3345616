/*
 * Holds a gift giver's name and postfix, parsed from JSON by a generated adapter; both may be
 * null.
 */
package kr.zalnobex.me.idus.api.model.gift

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Giver(
        @field:Json(name = "name")
        val name: String?,
        @field:Json(name = "postfix")
        val postfix: String?
)
