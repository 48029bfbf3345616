/*
 * Wraps a cart response's raw items list, while error, message and state come from the inherited
 * AbstractLegacyError.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError

@JsonClass(generateAdapter = true)
data class CartCountResponse(
    @Json(name = "items")
    val items: List<Any>?
) : AbstractLegacyError()
