/*
 * Holds a titled list of ShortCut entries, and inherits AbstractError, whose code, errorType,
 * message and status its adapter fills.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

@JsonClass(generateAdapter = true)
data class ShortCutResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "items") val items: List<ShortCut>?
) : AbstractError() {}
