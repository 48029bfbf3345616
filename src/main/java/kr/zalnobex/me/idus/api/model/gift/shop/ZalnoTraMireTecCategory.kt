package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so partial category payloads still build.
 */
@JsonClass(generateAdapter = true)
data class ZalnoTraMireTecCategory(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "selected") val selected: Boolean?
)
