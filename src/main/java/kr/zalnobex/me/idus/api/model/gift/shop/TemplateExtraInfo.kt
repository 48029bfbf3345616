/*
 * Model holding one nullable string, read from the JSON key "showroom_id".
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemplateExtraInfo(@Json(name = "showroom_id") val showroomId: String?)
