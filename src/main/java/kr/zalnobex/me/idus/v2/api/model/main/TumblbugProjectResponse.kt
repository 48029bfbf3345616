/*
 * Holds one project summary decoded from JSON. Snake_case keys map to camelCase properties,
 * cover_image_url becomes imageUrl, funded_rate is read as a whole-number Int, and AbstractError's
 * error fields are inherited.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class TumblbugProjectResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "creator_name") val creatorName: String?,
    @Json(name = "funded_rate") val fundedRate: Int?,
    @Json(name = "url") val url: String?,
    @Json(name = "cover_image_url") val imageUrl: String?,
    @Json(name = "category") val category: String?
) : AbstractError() {}
