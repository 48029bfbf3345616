package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError

/**
 * Extends AbstractLegacyError, so its adapter also reads error, message and state into inherited
 * properties.
 */
@JsonClass(generateAdapter = true)
data class ProductWritableReviewResponse(

    /**
     * true: 상품리뷰 작성 가능한 경우
     * false: 상품리뷰 작성할 수 없는 경우
     */
    @Json(name = "enable")
    val enable: Boolean?,

    @Json(name = "order_uuid")
    val orderUuid: String?,

    @Json(name = "label")
    val label: String?,

    @Json(name = "disable_message")
    val disableMessage: String?
) : AbstractLegacyError()
