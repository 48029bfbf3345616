/*
 * Models a header with an icon image URL plus a label and a title, each a list of DecoratedString
 * segments. All three are nullable.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

@JsonClass(generateAdapter = true)
data class HomeHeader(
    @field:Json(name = "icon_image_url") val iconImageUrl: String?,
    @field:Json(name = "label") val label: List<DecoratedString>?,
    @field:Json(name = "title") val title: List<DecoratedString>?
) {
    // Hashed and printed in JSON field order rather than constructor order.
    override fun hashCode(): Int {
        // Example: with label and title null, both steps give 0, so the result is just the hash of
        // iconImageUrl.
        var result = label?.hashCode() ?: 0
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (iconImageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "HomeHeader(label=$label, title=$title, iconImageUrl=$iconImageUrl)"
}
