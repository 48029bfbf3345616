/*
 * Holds a list of sale template units, plus AbstractError's status fields.
 */
package kr.zalnobex.me.idus.api.model.sale

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class SaleTemplateResponse(
  @Json(name = "units")
  val units: List<SaleTemplateUnit>?,
) : AbstractError()
