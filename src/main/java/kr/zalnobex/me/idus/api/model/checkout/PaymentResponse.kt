package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.checkout.Payment

/**
 * JSON "info" is read into encodedInfo. Both fields may be null.
 */
@JsonClass(generateAdapter = true)
data class PaymentResponse(
    @Json(name = "info")
    val encodedInfo: String?,

    @Json(name = "payment")
    val payment: Payment?
)
