/*
 * Holds a showroom keyword entry with nullable keyword, id and title. It overrides toString and
 * hashCode, while equals stays the data-class default over the same three fields.
 */
package kr.zalnobex.me.idus.v2.api.model.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShowRoomKeywordResponse(
    @Json(name = "keyword")
    val keyword: String?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "title")
    val title: String?
) {
    // toString and hashCode list id first, unlike the constructor order
    override fun toString(): String =
        "ShowRoomKeywordResponse(id=$id, keyword=$keyword, title=$title)"

    /**
     * Folds id, keyword and title with multiplier 31, each null counting as 0, so an entry with
     * all fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = result * 31 + (keyword?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        return result
    }
}
