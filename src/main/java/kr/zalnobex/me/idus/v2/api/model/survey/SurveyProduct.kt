/*
 * Holds one survey product group (label, query, id and its product items), all nullable, so a
 * missing key parses as null.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyProduct(
    @Json(name = "label") val label: String?,
    @Json(name = "query") val query: String?,
    @Json(name = "id") val id: Int?,
    @Json(name = "products") val products: List<SurveyProductItem>?
) {
    // Printed and hashed with id first, not in constructor order
    override fun toString(): String =
        "SurveyProduct(id=$id, label=$label, query=$query, products=$products)"

    override fun hashCode(): Int {
        // The hash starts from id, then folds in each field as result * 31 plus its hash, with
        // null counted as 0; when all four fields are null the hash is 0.
        var result = id?.hashCode() ?: 0
        result = result * 31 + (label?.hashCode() ?: 0)
        result = result * 31 + (query?.hashCode() ?: 0)
        result = result * 31 + (products?.hashCode() ?: 0)
        return result
    }
}
