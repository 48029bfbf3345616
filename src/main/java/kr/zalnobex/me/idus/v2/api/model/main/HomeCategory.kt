/*
 * Models one home category from JSON as a plain class with hand-written value equality over its
 * four nullable fields.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HomeCategory(
    @Json(name = "is_selected") val isSelected: Boolean?,
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "log_property") val logProperty: String?
) {
    // Fields are listed as id, name, isSelected, logProperty, unlike the constructor order
    override fun toString(): String =
        "HomeCategory(id=$id, name=$name, isSelected=$isSelected, logProperty=$logProperty)"

    /**
     * Compares all four fields, so an isSelected of null and one of false count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeCategory) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (isSelected != other.isSelected) return false
        if (logProperty != other.logProperty) return false
        return true
    }

    /**
     * Uses the same four fields as equals, which keeps the two consistent. All fields null gives
     * 0, and id "a" with the rest null gives 97 × 31³ = 2,889,727.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (isSelected?.hashCode() ?: 0)
        result = result * 31 + (logProperty?.hashCode() ?: 0)
        return result
    }
}
