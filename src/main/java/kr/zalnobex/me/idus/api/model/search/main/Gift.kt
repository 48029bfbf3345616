/*
 * Gift entry mapped from JSON. The type key lands in typeStr as a raw string, which the init block
 * checks against GiftType without rejecting unknown values.
 */
package kr.zalnobex.me.idus.api.model.search.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Gift(
    @Json(name = "id") val id: Long?,
    @Json(name = "type") val typeStr: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "scheme_url") val scheme: String?
) {
    init {
        typeStr?.run {
            try {
                GiftType.valueOf(this)
            } catch (e: Exception) {
                // unknown gift types are ignored
            }
        }
    }
}
