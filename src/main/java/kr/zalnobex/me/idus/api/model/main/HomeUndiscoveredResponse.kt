/*
 * Response model for the home undiscovered section, holding a title, unit header, recent product,
 * type, info strings, products, a log property and an ad flag. info and items are typed as
 * MutableList, unlike the read-only List used by the other models here.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader

@JsonClass(generateAdapter = true)
data class HomeUndiscoveredResponse(
        @field:Json(name = "title") val title: String?,
        @field:Json(name = "unit_header") val unitHeader: UnitHeader?,
        @field:Json(name = "recent_product") val recentlyProduct: Product?,
        @field:Json(name = "type") val type: String?,
        @field:Json(name = "info") val info: MutableList<String>?,
        @field:Json(name = "products") val items: MutableList<Product>?,
        @field:Json(name = "log_property") val logProperty: String?,
        @field:Json(name = "has_ads") val isAdUnit: Boolean?
)
