/*
 * Pairs the JSON "info" string, kept as encodedInfo, with a nested Payment object; either may be
 * null.
 */
package kr.zalnobex.me.idus.api.model.checkout

import un.f_2
import un.h_2
import kr.zalnobex.me.idus.v2.api.model.checkout.Payment

@h_2(generateAdapter = true)
data class PaymentResponse(
    @f_2(name = "info")
    val encodedInfo: String?,

    @f_2(name = "payment")
    val payment: Payment?
)
