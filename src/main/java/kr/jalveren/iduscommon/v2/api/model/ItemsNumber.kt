/*
 * Page wrapper like Items, but it carries a Pagination object under "pagination" instead of a
 * cursor; total defaults to null and the error fields come from AbstractError.
 */
package kr.jalveren.iduscommon.v2.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class ItemsNumber<ELEMENT>(
    @field:Json(name = "items")
    val items: List<ELEMENT>?,
    @field:Json(name = "pagination")
    val pagination: Pagination?,
    @field:Json(name = "total")
    val total: Int? = null,
) : AbstractError()
