/*
 * Cursor pair for time-based paging; both cursors are optional strings that default to null.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.base

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class TimebasePaging(

    @field:Json(name = "after")
    val after: String? = null,

    @field:Json(name = "before")
    val before: String? = null

)
