/*
 * Holds the JSON shape of a home section with a title, header, type, info lines, categories,
 * products and several string fields, read and written by HomeMireTecResponseJsonAdapter.
 */
package kr.zalnobex.me.idus.api.model.main

import json.JsonModel
import json.JsonName
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.v2.api.model.main.HomeCategory

/**
 * The JSON key products maps to the property items. is_survey is kept as a String, not a Boolean.
 */
@JsonModel(generateAdapter = true)
data class HomeMireTecResponse(
    @field:JsonName(name = "title")
    val title: String?,
    @field:JsonName(name = "unit_header")
    val unitHeader: UnitHeader?,
    @field:JsonName(name = "type")
    val type: String?,
    @field:JsonName(name = "info")
    val info: List<String?>?,
    @field:JsonName(name = "categories")
    val categories: List<HomeCategory?>?,
    @field:JsonName(name = "products")
    val items: List<HomeMireTecProduct?>?,
    @field:JsonName(name = "model_type")
    val modelType: String?,
    @field:JsonName(name = "is_survey")
    val isSurvey: String?,
    @field:JsonName(name = "query")
    val query: String?,
)
