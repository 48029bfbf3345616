/*
 * Holds a category's name and numeric id, read from the JSON keys name and id.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class HomeBestCategory(
    @Json(name = "name")
    val name: String?,

    @Json(name = "id")
    val id: Long?
) {

    // Hashes id before name.
    override fun hashCode(): Int {
        // For id 5 and a null name, the result is 5 * 31 + 0 = 155.
        val result = id?.hashCode() ?: 0
        return result * 31 + (name?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "HomeBestCategory(id=$id, name=$name)"
    }
}
