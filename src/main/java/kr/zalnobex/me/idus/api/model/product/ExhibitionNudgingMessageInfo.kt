package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Either message may be missing and is then left null.
 */
@JsonClass(generateAdapter = true)
data class ExhibitionNudgingMessageInfo(
    @Json(name = "discount_message")
    val discountMessage: ExhibitionNudgingMessage?,

    @Json(name = "imminent_message")
    val imminentMessage: ExhibitionNudgingMessage?
)
