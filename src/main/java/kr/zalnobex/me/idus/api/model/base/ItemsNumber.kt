/*
 * Same shape as Items but with a LegacyPagination read from "pagination" instead of a cursor;
 * total still defaults to null.
 */
package kr.zalnobex.me.idus.api.model.base

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ItemsNumber<ELEMENT>(
    @Json(name = "items") val items: List<ELEMENT>?,
    @Json(name = "pagination") val pagination: LegacyPagination?,
    @Json(name = "total") val total: Int? = null
) : AbstractError()
