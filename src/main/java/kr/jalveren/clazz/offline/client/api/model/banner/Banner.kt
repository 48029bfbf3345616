package kr.jalveren.clazz.offline.client.api.model.banner

import home.HomeDataProvider
import json.Json
import json.JsonClass

/**
 * Every field is nullable, so a payload missing any key still builds a Banner. Only
 * mobileContentBgUrl is a var, so it alone can be reassigned after parsing.
 */
@JsonClass(generateAdapter = true)
data class Banner(
    @Json(name = "id") val id: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "title_color") val titleColor: String?,
    @Json(name = "type") val type: Int?,
    @Json(name = "bg_color") val bgColor: String?,
    @Json(name = "mobile_main_banner_url_large") val mobileMainBannerUrlLarge: String?,
    @Json(name = "mobile_ad_banner_url") val mobileAdBannerUrl: String?,
    @Json(name = "ad_banner_bg_color") val adBannerBgColor: String?,
    @Json(name = "mobile_content_bg_url") var mobileContentBgUrl: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "desc_color") val descColor: String?,
    @Json(name = "mobile_scheme") val mobileScheme: String?,
) : HomeDataProvider() {

    /** The link the banner opens (its mobile scheme). */
    val link: String?
        get() = mobileScheme

    /** Set by the offline class home for its banner pager: the link a tap opens and the image resized for the page. */
    var targetUrl: String? = null
    var resizedImageUrl: String? = null
}
