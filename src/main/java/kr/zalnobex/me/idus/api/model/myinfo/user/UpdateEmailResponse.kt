/*
 * Response body holding a required state string and an optional EmailStatus items value.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateEmailResponse(
    @Json(name = "state")
    val state: String,
    @Json(name = "items")
    val items: EmailStatus?,
)
