/*
 * Holds one flag for new notices, which is false when the key is absent.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class NewAlert(
    @Json(name = "has_new_notice")
    val hasNewNotice: Boolean = false,
)
