/*
 * Link entry with a label, a banner image and a scheme URL, all nullable strings.
 */
package kr.zalnobex.me.idus.api.model.gift

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftLinker(
    @field:Json(name = "label") val label: String?,
    @field:Json(name = "app_banner_image") val appBannerImage: String?,
    @field:Json(name = "scheme_url") val schemeUrl: String?
) {
    /**
     * Prints appBannerImage as imageUrl and schemeUrl as scheme.
     */
    override fun toString(): String = "GiftLinker(" +
        "label=$label, " +
        "imageUrl=$appBannerImage, " +
        "scheme=$schemeUrl)"
}
