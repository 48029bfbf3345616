/*
 * Holds a home product section: title, a single recent product, category name, product list, model
 * type, survey string, log property string and has_ads mapped to isAdUnit, on top of
 * AbstractError. Several JSON keys differ from property names, such as recent_product for
 * recentlyProduct and products for items.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class HomeProductsResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "recent_product") val recentlyProduct: Product?,
    @Json(name = "category_name") val categoryName: String?,
    @Json(name = "products") val items: List<Product>?,
    @Json(name = "model_type") val modelType: String?,
    @Json(name = "is_survey") val isSurvey: String?,
    @Json(name = "log_property") val logProperty: String?,
    @Json(name = "has_ads") val isAdUnit: Boolean?
) : AbstractError() {
    /**
     * Shows the eight constructor properties only.
     */
    override fun toString(): String {
        return "HomeProductsResponse(title=$title, recentlyProduct=$recentlyProduct, categoryName=$categoryName, items=$items, modelType=$modelType, isSurvey=$isSurvey, logProperty=$logProperty, isAdUnit=$isAdUnit)"
    }

}
