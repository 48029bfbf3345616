/*
 * Models the home highlight section as a title, a unit header and a list of items, all nullable.
 * It extends AbstractError, whose status, type, message and code properties its adapter fills from
 * the same JSON object.
 */
package kr.zalnobex.me.idus.api.model.main

import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.v2.api.model.main.HomeHighlightItemResponse
import kr.zalnobex.me.idus.v2.api.model.main.HomeHighlightTitle

@JsonClass(generateAdapter = true)
data class HomeHighlightResponse(
      @Json(name = "title") val title: HomeHighlightTitle?,
      @Json(name = "unit_header") val unitHeader: UnitHeader?,
      @Json(name = "items") val items: List<HomeHighlightItemResponse>?
) : AbstractError()
