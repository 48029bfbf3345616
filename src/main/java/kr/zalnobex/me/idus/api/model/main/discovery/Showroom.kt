/*
 * Holds a showroom's id, title and list of thumbnail image URLs.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Showroom(
    @Json(name = "id") val id: String?,
    @Json(name = "thumbnail_image_urls") val imageUrls: List<String>?,
    @Json(name = "title") val title: String?
) {
    // Fields are listed as id, title, imageUrls here, not in constructor order.
    override fun hashCode(): Int {
        // The data-class equals compares the same three fields that feed this hash, so equal
        // showrooms hash alike. With only id set the result is id.hashCode() * 961, and with all
        // three null it is 0.
        var result = id?.hashCode() ?: 0
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (imageUrls?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Showroom(id=$id, title=$title, imageUrls=$imageUrls)"
}
