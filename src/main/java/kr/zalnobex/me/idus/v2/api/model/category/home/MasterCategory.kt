/*
 * Moshi-mapped top-level category with a nullable id, name, image string and new flag, plus a list
 * of the imported DetailCategory type under categories.
 */
package kr.zalnobex.me.idus.v2.api.model.category.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.category.home.DetailCategory

@JsonClass(generateAdapter = true)
data class MasterCategory(
    @Json(name = "id")
    val id: Long?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "image")
    val image: String?,

    @Json(name = "is_new")
    val isNew: Boolean?,

    @Json(name = "categories")
    val categories: List<DetailCategory>?
)
