/*
 * Holds banner data: a background colour, an image URL, a scheme link and two nullable lists of
 * DecoratedString for its top and bottom text.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class AnniversaryRewardBanner(
    @f_2(name = "bg_color")
    val backgroundColor: String?,

    @f_2(name = "image_url")
    val imageUrl: String?,

    @f_2(name = "scheme_url")
    val scheme: String?,

    @f_2(name = "top")
    val top: List<DecoratedString>?,

    @f_2(name = "bottom")
    val bottom: List<DecoratedString>?,
) {
    // Hashed and printed in JSON field order rather than constructor order.
    override fun hashCode(): Int {
        // A standard fold with multiplier 31 that counts null as 0, so all-null fields give 0. It
        // covers the same five fields that the generated equals compares, so equal banners hash
        // alike.
        var result = top?.hashCode() ?: 0
        result = result * 31 + (bottom?.hashCode() ?: 0)
        result = result * 31 + (backgroundColor?.hashCode() ?: 0)
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        result = result * 31 + (scheme?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AnniversaryRewardBanner(top=$top, bottom=$bottom, backgroundColor=$backgroundColor, imageUrl=$imageUrl, scheme=$scheme)"
}
