/*
 * One piece of a product description: a nullable DescriptionType with a label and a value, read
 * from JSON.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class DescriptionComponent(
	@Json(name = "type") val type: DescriptionType?,
	@Json(name = "label") val label: String?,
	@Json(name = "value") val value: String?
) {
    override fun toString(): String {
	    return "DescriptionComponent(type=${type}, label=${label}, value=$value)"
    }
}
