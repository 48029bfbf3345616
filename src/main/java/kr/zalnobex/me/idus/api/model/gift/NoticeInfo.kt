/*
 * Holds a notice with a required title and contents plus an optional list of decorated string
 * segments, parsed from JSON by a generated adapter.
 */
package kr.zalnobex.me.idus.api.model.gift

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoticeInfo(
        @field:Json(name = "contents")
        val contents: String,
        @field:Json(name = "contents_decorate_app")
        val contentsDecorate: List<DecoratedString>?,
        @field:Json(name = "title")
        val title: String
) {
    // Hashed and printed in field order: contents, title, contentsDecorate
    override fun hashCode(): Int {
        var result = contents.hashCode()
        result = 31 * result + title.hashCode()
        // A null decoration list adds 0, so with contents hash c and title hash t the result is 31
        // * (31 * c + t); equals stays the generated one over all three properties, so equal
        // notices still hash alike.
        return 31 * result + (contentsDecorate?.hashCode() ?: 0)
    }

    override fun toString(): String =
            "NoticeInfo(contents=$contents, title=$title, contentsDecorate=$contentsDecorate)"
}
