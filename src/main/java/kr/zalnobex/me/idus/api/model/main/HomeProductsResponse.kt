/*
 * Models a JSON object holding a titled product list with an optional single recent product, a
 * category name, a logging string and flags, plus inherited error fields.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

/**
 * Kotlin's data-class equality ignores the inherited error fields that the adapter sets.
 */
@JsonClass(generateAdapter = true)
data class HomeProductsResponse(
    @Json(name = "title")
    val title: String?,
    @Json(name = "unit_header")
    val unitHeader: UnitHeader?,
    @Json(name = "recent_product")
    val recentlyProduct: Product?,
    @Json(name = "category_name")
    val categoryName: String?,
    @Json(name = "products")
    val items: List<Product>?,
    @Json(name = "model_type")
    val modelType: String?,
    @Json(name = "is_survey")
    val isSurvey: String?,
    @Json(name = "log_property")
    val logProperty: String?,
    @Json(name = "has_ads")
    val isAdUnit: Boolean?
) : AbstractError()
