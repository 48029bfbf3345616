/*
 * Carries whether a review can be written, with an order UUID, a label and a message for the
 * disabled case. It extends AbstractLegacyError.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError

@JsonClass(generateAdapter = true)
data class ProductWritableReviewResponse(
    @Json(name = "enable")
    val enable: Boolean?,
    @Json(name = "order_uuid")
    val orderUuid: String?,
    @Json(name = "label")
    val label: String?,
    @Json(name = "disable_message")
    val disableMessage: String?
): AbstractLegacyError()
