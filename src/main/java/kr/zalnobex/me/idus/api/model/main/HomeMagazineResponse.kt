/*
 * Models a JSON object with a title, header and article list, plus the inherited error fields.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.main.Magazine

/**
 * Kotlin's generated equals and hashCode compare only these three constructor properties and
 * ignore the inherited error fields.
 */
@JsonClass(generateAdapter = true)
data class HomeMagazineResponse(
    @Json(name = "title")
    val title: String?,
    @Json(name = "unit_header")
    val unitHeader: UnitHeader?,
    @Json(name = "articles")
    val items: List<Magazine>?
) : AbstractError()
