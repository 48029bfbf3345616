/*
 * Two nullable Long values, primary and secondary, read from a JSON object.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class DralaZaPaging(
    @Json(name = "primary") val primary: Long?,
    @Json(name = "secondary") val secondary: Long?
)
