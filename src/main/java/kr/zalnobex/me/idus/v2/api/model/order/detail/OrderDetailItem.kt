/*
 * Wraps an order detail read from the "items" key and inherits the error, message and state fields
 * that the adapter assigns.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError

@JsonClass(generateAdapter = true)
data class OrderDetailItem(
    @Json(name = "items")
    val item: OrderDetailResponse? = null
) : AbstractLegacyError()
