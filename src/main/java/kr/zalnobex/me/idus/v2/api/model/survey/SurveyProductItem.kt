/*
 * Holds one selectable product in a survey: uuid, name, thumbnail URL and a selected flag, all
 * nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyProductItem(
    @Json(name = "is_selected") val isSelected: Boolean?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "thumb_image_url") val thumbImageUrl: String?
) {
    // Printed and hashed with isSelected last, not in constructor order
    override fun toString(): String =
        "SurveyProductItem(uuid=$uuid, name=$name, thumbImageUrl=$thumbImageUrl, isSelected=$isSelected)"

    override fun hashCode(): Int {
        // The hash starts from uuid and folds in each field as result * 31 plus its hash, with
        // null counted as 0; with only isSelected set to true the earlier zeros stay 0 and the
        // result is 1231.
        var result = uuid?.hashCode() ?: 0
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (thumbImageUrl?.hashCode() ?: 0)
        result = result * 31 + (isSelected?.hashCode() ?: 0)
        return result
    }
}
