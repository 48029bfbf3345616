/*
 * Value type for a related-product entry with hand-written equality: two instances are equal when
 * uuid, imageUrl, isFavorite and logProperty all match. hashCode folds in those same four fields,
 * so equal objects hash alike.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Constructor takes isFavorite first; equality, hashing and toString follow the field order.
@JsonClass(generateAdapter = true)
class RelatedProduct(
    @Json(name = "is_favorite") val isFavorite: Boolean?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "thumbnail_image_url") val imageUrl: String?,
    @Json(name = "log_property") val logProperty: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelatedProduct) return false
        return uuid == other.uuid &&
            imageUrl == other.imageUrl &&
            isFavorite == other.isFavorite &&
            logProperty == other.logProperty
    }

    /**
     * Starts from uuid's hash and folds in each later field as result * 31 + hash, with null
     * counting as 0. Example: only isFavorite = true gives 0, then 0, then 1231, then 1231 * 31 =
     * 38161.
     */
    override fun hashCode(): Int {
        var result = uuid?.hashCode() ?: 0
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        result = result * 31 + (isFavorite?.hashCode() ?: 0)
        result = result * 31 + (logProperty?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RelatedProduct(uuid=$uuid, imageUrl=$imageUrl, isFavorite=$isFavorite, logProperty=$logProperty)"
    }
}
