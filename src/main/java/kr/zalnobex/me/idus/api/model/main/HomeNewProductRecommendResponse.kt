/*
 * Models a JSON object holding a titled, headed product list with display flags, plus the
 * inherited error fields.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

/**
 * isSurvey is typed String, not Boolean, so the adapter reads that key with its string adapter.
 */
@JsonClass(generateAdapter = true)
data class HomeNewProductRecommendResponse(
    @Json(name = "title")
    val title: String?,
    @Json(name = "unit_header")
    val unitHeader: UnitHeader?,
    @Json(name = "products")
    val items: List<Product>?,
    @Json(name = "is_show_more")
    val isShowMore: Boolean?,
    @Json(name = "model_type")
    val modelType: String?,
    @Json(name = "is_survey")
    val isSurvey: String?,
    @Json(name = "has_ads")
    val isAdUnit: Boolean?
) : AbstractError()
