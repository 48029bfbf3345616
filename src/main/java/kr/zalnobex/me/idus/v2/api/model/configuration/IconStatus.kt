/*
 * Models a JSON object whose "value" flag and "date" text may be absent or null.
 */
package kr.zalnobex.me.idus.v2.api.model.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IconStatus(
    @Json(name = "value")
    val enabled: Boolean? = false,

    @Json(name = "date")
    val dateString: String? = null
)
