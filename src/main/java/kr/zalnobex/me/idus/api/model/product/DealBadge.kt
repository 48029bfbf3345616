/*
 * Describes a deal badge as a nullable DealType and a nullable image string, with a toString that
 * prints both.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.product.DealType

@JsonClass(generateAdapter = true)
data class DealBadge(
    @Json(name = "type") val type: DealType?,
    @Json(name = "image") val image: String?
) {
    override fun toString(): String {
        return "DealBadge(type=${type}, image=${image})"
    }
}
