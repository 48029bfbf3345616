/*
 * Declares a payment text lookup by code and a builder of styled text for a titled, described
 * payment option in its active or inactive state.
 */
package kr.zalnobex.me.idus.presentation.common.payment

import android.text.SpannedString

import title.TitleProvider

interface IPaymentStringProvider: TitleProvider {
    fun getPaymentString(code: Code): String

    fun buildPaymentText(title: String, description: String, isActive: Boolean): SpannedString

    enum class Code {
        OTHER_PAYMENT_METHOD
    }
}
