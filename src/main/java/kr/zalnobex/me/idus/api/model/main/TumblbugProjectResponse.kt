/*
 * Describes one funding project parsed from JSON, with its title, creator, category, cover image
 * and link.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

/**
 * The key funded_rate is read as an Int and cover_image_url becomes imageUrl. Every field is
 * nullable, and the class extends AbstractError.
 */
@JsonClass(generateAdapter = true)
data class TumblbugProjectResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "creator_name") val creatorName: String?,
    @Json(name = "funded_rate") val fundedRate: Int?,
    @Json(name = "url") val url: String?,
    @Json(name = "cover_image_url") val imageUrl: String?,
    @Json(name = "category") val category: String?
) : AbstractError()
