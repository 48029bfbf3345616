/*
 * Image reference holding a nullable picType and picPath under the same JSON key names.
 */
package kr.zalnobex.me.idus.improvement.api.data.order

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Thumbnail(
    @Json(name = "picType")
    val picType: String? = null,
    @Json(name = "picPath")
    val picPath: String? = null
)
