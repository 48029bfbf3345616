/*
 * Survey product group written as a plain class, with hand-written value equality over id, label,
 * query and products.
 */
package kr.zalnobex.me.idus.api.model.survey

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
class SurveyProduct(
	label: String?,
	query: String?,
	id: Int?,
	products: List<SurveyProductItem>?
) {
	/**
	 * The constructor order is label, query, id, products, which differs from the field order, so
	 * positional callers must follow the constructor.
	 */
	@field:Json(name = "id") val id: Int? = id
	@field:Json(name = "label") val label: String? = label
	@field:Json(name = "query") val query: String? = query
	@field:Json(name = "products") val products: List<SurveyProductItem>? = products

	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		if (other !is SurveyProduct) return false

		if (id != other.id) return false

		if (label != other.label) return false

		if (query != other.query) return false

		if (products != other.products) return false

		return true
	}

	override fun hashCode(): Int {
		// A null field counts as 0, so four null fields hash to 0. The fields combine in the same
		// order that equals compares them.
		var result = id?.hashCode() ?: 0
		result = 31 * result + (label?.hashCode() ?: 0)
		result = 31 * result + (query?.hashCode() ?: 0)
		result = 31 * result + (products?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "SurveyProduct(id=$id, label=$label, query=$query, products=$products)"
	}
}
