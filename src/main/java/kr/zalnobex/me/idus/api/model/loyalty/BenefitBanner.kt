/*
 * Banner entry in a loyalty response; every field is nullable, so missing JSON keys leave nulls.
 */
package kr.zalnobex.me.idus.api.model.loyalty

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class BenefitBanner(
    @field:Json(name = "app_scheme") val appScheme: String?,
    @field:Json(name = "icon") val icon: String?,
    @field:Json(name = "banner_bg_color") val bannerBgColor: String?,
    @field:Json(name = "text") val text: List<DecoratedString>?
) {
    /**
     * Labels appScheme as scheme and bannerBgColor as bgColor.
     */
    override fun toString(): String {
        return "BenefitBanner(scheme=$appScheme, icon=$icon, bgColor=$bannerBgColor, text=$text)"
    }
}
