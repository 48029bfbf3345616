/*
 * Holds eight optional fields read from JSON: an id, an occasion id, an icon, a title, lists of
 * targets and themes, a banner and a pagination cursor. Equality, hashing and toString all cover
 * every field, and the "gift_themes" key fills the brireNor property.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class CalleRelResponse(
    @Json(name = "id") val id: Long?,
    @Json(name = "occasion_id") val occasionId: String?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "targets") val targets: List<CalleRelTarget>?,
    @Json(name = "gift_themes") val brireNor: List<CalleRelTheme>?,
    @Json(name = "gift_home_banner") val banner: CalleRelBanner?,
    @Json(name = "pagination_cursor") val paginationCursor: PaginationCursor?
) {

    /**
     * Lists are compared element by element, and banner and paginationCursor by their own equals,
     * so two responses match only when every nested value does.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalleRelResponse) return false

        if (id != other.id) return false
        if (occasionId != other.occasionId) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (targets != other.targets) return false
        if (brireNor != other.brireNor) return false
        if (banner != other.banner) return false
        if (paginationCursor != other.paginationCursor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + occasionId.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + targets.hashCode()
        result = 31 * result + brireNor.hashCode()
        result = 31 * result + banner.hashCode()
        result = 31 * result + paginationCursor.hashCode()
        return result
    }

    /**
     * Prints icon under the label iconUrl while the other labels match their properties, and the
     * final toString() inside with turns the builder into the returned String.
     */
    override fun toString(): String {
        return with(StringBuilder()) {
            append("CalleRelResponse(")
            append("id=$id, ")
            append("occasionId=$occasionId, ")
            append("iconUrl=$icon, ")
            append("title=$title, ")
            append("targets=$targets, ")
            append("brireNor=$brireNor, ")
            append("banner=$banner, ")
            append("paginationCursor=$paginationCursor)")
            toString()
        }
    }
}
