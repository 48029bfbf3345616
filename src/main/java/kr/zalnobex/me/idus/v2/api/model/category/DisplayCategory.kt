/*
 * Describes one node of a category tree decoded from JSON, with its child categories held in
 * subCategories.
 */
package kr.zalnobex.me.idus.v2.api.model.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayCategory(
    @Json(name = "selected")
    val selected: Boolean?,
    @Json(name = "depth")
    val depth: Int?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "label")
    val label: String?,
    @Json(name = "query")
    val query: String?,
    @Json(name = "children")
    val subCategories: List<DisplayCategory>?,
) {
    // Lists properties in JSON field order rather than constructor order.
    override fun toString(): String =
        "DisplayCategory(id=$id, label=$label, query=$query, depth=$depth, selected=$selected, subCategories=$subCategories)"

    /**
     * Folds the six properties in JSON field order with multiplier 31 and counts null as 0, so an
     * all-null category hashes to 0. The generated equals compares the same six properties, so
     * equal objects keep equal hashes. Children are hashed recursively through the list.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = result * 31 + (label?.hashCode() ?: 0)
        result = result * 31 + (query?.hashCode() ?: 0)
        result = result * 31 + (depth?.hashCode() ?: 0)
        result = result * 31 + (selected?.hashCode() ?: 0)
        result = result * 31 + (subCategories?.hashCode() ?: 0)
        return result
    }
}
