/*
 * Maps one selectable survey product from JSON through Moshi, with every field nullable so a
 * missing key gives null; equals comes from the data class, while hashCode and toString are
 * overridden below.
 */
package kr.zalnobex.me.idus.api.model.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyProductItem(
    @Json(name = "is_selected") val isSelected: Boolean?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "thumb_image_url") val thumbImageUrl: String?
) {
    // Hash and text follow the JSON field order, not the constructor order.
    override fun hashCode(): Int {
        // The hash is a multiply-by-31 fold in which a null field counts as 0, so an item whose
        // fields are all null hashes to 0.
        var result = uuid?.hashCode() ?: 0
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (thumbImageUrl?.hashCode() ?: 0)
        result = result * 31 + (isSelected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SurveyProductItem(uuid=$uuid, name=$name, thumbImageUrl=$thumbImageUrl, isSelected=$isSelected)"
}
