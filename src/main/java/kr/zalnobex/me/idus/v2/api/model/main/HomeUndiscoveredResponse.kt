/*
 * Response body for the home undiscovered section: title, type, info strings, a recent product, a
 * product list, log_property and the has_ads flag, plus AbstractError's fields.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class HomeUndiscoveredResponse(

    @Json(name = "title")
    val title: String?,

    @Json(name = "recent_product")
    val recentlyProduct: Product?,

    @Json(name = "type")
    val type: String?,

    @Json(name = "info")
    val info: List<String>?,

    @Json(name = "products")
    val items: List<Product>?,

    @Json(name = "log_property")
    val logProperty: String?,

    @Json(name = "has_ads")
    val isAdUnit: Boolean?

) : AbstractError()
