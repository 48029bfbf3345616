package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.v2.api.model.main.HomeCategory

/**
 * Every property is nullable with no default, so the generated adapter needs no mask or reflective
 * constructor.
 */
@JsonClass(generateAdapter = true)
data class HomeMireTecResponse(
    @field:Json(name = "title")
    val title: String?,
    @field:Json(name = "unit_header")
    val unitHeader: UnitHeader?,
    @field:Json(name = "type")
    val type: String?,
    @field:Json(name = "info")
    val info: List<String?>?,
    @field:Json(name = "categories")
    val categories: List<HomeCategory?>?,
    @field:Json(name = "products")
    val items: List<HomeMireTecProduct?>?,
    @field:Json(name = "model_type")
    val modelType: String?,
    @field:Json(name = "is_survey")
    val isSurvey: String?,
    @field:Json(name = "query")
    val query: String?,
)
