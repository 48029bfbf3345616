/*
 * Holds a gift taker's name, postfix and cellphone from JSON; each may be null.
 */
package kr.zalnobex.me.idus.api.model.gift

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Taker(
        @field:Json(name = "name")
        val name: String?,
        @field:Json(name = "postfix")
        val postfix: String?,
        @field:Json(name = "cellphone")
        val cellphone: String?
)
