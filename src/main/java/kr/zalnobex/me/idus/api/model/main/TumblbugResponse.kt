/*
 * Models a section that lists funding projects under a title, a subtitle and a unit header, filled
 * by a Moshi-generated adapter.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

/**
 * The JSON key projects fills the property items, and url is the link for the whole section. The
 * class extends AbstractError like the other response types.
 */
@JsonClass(generateAdapter = true)
data class TumblbugResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "sub_title") val subtitle: String?,
    @Json(name = "unit_header") val unitHeader: UnitHeader?,
    @Json(name = "projects") val items: List<TumblbugProjectResponse>?,
    @Json(name = "url") val url: String?
) : AbstractError()
