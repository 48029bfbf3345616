package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with no default, so a missing key and an explicit JSON null both give
 * null.
 */
@JsonClass(generateAdapter = true)
data class HomeTab(
    @field:Json(name = "type") val type: String?,
    @field:Json(name = "scheme_type") val schemeType: String?,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "icon_new") val iconNew: Boolean?,
    @field:Json(name = "icon_url") val iconUrl: String?,
    @field:Json(name = "url") val url: String?,
    @field:Json(name = "category_id") val categoryId: String?,
    @field:Json(name = "start_page") val startPage: Boolean?
)
