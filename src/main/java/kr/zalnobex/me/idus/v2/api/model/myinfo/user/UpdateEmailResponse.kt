/*
 * Response to an email update: a required state string plus optional EmailStatus details under the
 * JSON key "items".
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateEmailResponse(
    @field:Json(name = "state")
    val state: String,

    @field:Json(name = "items")
    val items: EmailStatus?,
)
