package kr.zalnobex.me.idus.api.model.anniversary

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Colors and text pieces stay raw strings and DecoratedString lists; no parsing happens here.
 */
@JsonClass(generateAdapter = true)
data class AnniversaryRewardBanner(
    @Json(name = "bg_color")
    val backgroundColor: String?,

    @Json(name = "image_url")
    val imageUrl: String?,

    @Json(name = "scheme_url")
    val scheme: String?,

    @Json(name = "top")
    val top: List<DecoratedString>?,

    @Json(name = "bottom")
    val bottom: List<DecoratedString>?,
) {
    // Hashed and printed in JSON field order rather than constructor order.
    override fun hashCode(): Int {
        // Equal banners still hash equally, because every property feeds the hash once; order only
        // changes the number.
        var result = top?.hashCode() ?: 0
        result = result * 31 + (bottom?.hashCode() ?: 0)
        result = result * 31 + (backgroundColor?.hashCode() ?: 0)
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        result = result * 31 + (scheme?.hashCode() ?: 0)
        return result
    }

    /**
     * Property order here mirrors hashCode, not the constructor.
     */
    override fun toString(): String =
        "AnniversaryRewardBanner(top=$top, bottom=$bottom, backgroundColor=$backgroundColor, imageUrl=$imageUrl, scheme=$scheme)"
}
