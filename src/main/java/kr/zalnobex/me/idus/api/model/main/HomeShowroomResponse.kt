/*
 * Response model for the home showroom section, bundling header, unit header, showroom, badges and
 * products. The error fields come from AbstractError, outside the constructor, so the data class's
 * equals, hashCode and copy ignore them.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class HomeShowroomResponse(
    @Json(name = "header")
    val header: HomeShowroomHeader?,
    @Json(name = "unit_header")
    val unitHeader: UnitHeader?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "showroom")
    val showroom: HomeShowroom?,
    @Json(name = "badges")
    val badges: List<Badge>?,
    @Json(name = "products")
    val items: List<Product>?
) : AbstractError()
