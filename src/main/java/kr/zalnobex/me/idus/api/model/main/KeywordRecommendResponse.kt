/*
 * Holds a keyword-recommendation section made of a title, unit header, query, keyword list,
 * products and a default flag. Extending AbstractError lets its adapter also store status, type,
 * message and code values from the same JSON object.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.main.Keyword

@JsonClass(generateAdapter = true)
data class KeywordRecommendResponse(

    @field:Json(name = "model_type") val modelType: String?,

    @field:Json(name = "is_survey") val isSurvey: String?,

    @field:Json(name = "title") val title: String?,
    @field:Json(name = "unit_header") val unitHeader: UnitHeader?,

    @field:Json(name = "query") val query: String?,

    @field:Json(name = "keywords") val keywords: List<Keyword>?,
    @field:Json(name = "products") val items: List<Product>?,
    @field:Json(name = "is_default") val isDefaultRecommend: Boolean?

) : AbstractError()
