/*
 * Holds a line banner's image URL and scheme from JSON; each is null when its key is absent.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalnoTraLineBannerResponse(
    @field:Json(name = "app_banner_image") val imageUrl: String?,
    @field:Json(name = "scheme_url") val scheme: String?,
)
