/*
 * Models a titled section of TenByTenItem entries with a subtitle, a unit header and a link to
 * more, parsed by a Moshi-generated adapter.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

/**
 * Extends AbstractError, so the same object also carries whatever fields that base class declares,
 * next to the section content.
 */
@JsonClass(generateAdapter = true)
data class TenByTenResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "sub_title") val subtitle: String?,
    @Json(name = "unit_header") val unitHeader: UnitHeader?,
    @Json(name = "items") val items: List<TenByTenItem>?,
    @Json(name = "more_url") val moreUrl: String?
) : AbstractError()
