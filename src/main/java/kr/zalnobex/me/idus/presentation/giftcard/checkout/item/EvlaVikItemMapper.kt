/*
 * Builds one payment-method display item from the first method in a checkout response, or null
 * when none is listed. Missing text fields become empty strings, a missing id becomes 0, and a
 * missing title falls back to fallbackName. All benefits are rendered into one styled text, one
 * line per benefit, joined by newlines.
 */
package kr.zalnobex.me.idus.presentation.giftcard.checkout.item

import android.text.SpannableStringBuilder
import android.text.style.BulletSpan

import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans

import paymentmethod.PaymentMethodItem

import kr.zalnobex.me.idus.api.model.giftcard.checkout.EvlaVikResponse
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider

object EvlaVikItemMapper {

    fun getPaymentMethodItem(
        response: EvlaVikResponse,
        stringProvider: EvlaVikStringProvider,
    ): PaymentMethodItem? {
        // A null list and an empty list both give null, so no item is built from blanks.
        val paymentMethodFields = response.paymentMethods ?: return null
        if (paymentMethodFields.isEmpty()) return null

        // Only the first entry is used; any further methods are ignored.
        val paymentMethod = paymentMethodFields.first()
        return PaymentMethodItem(
            paymentMethodId = paymentMethod.id?.toLong() ?: 0,
            name = paymentMethod.name.orEmpty(),
            title = paymentMethod.title ?: paymentMethod.fallbackName.orEmpty(),
            code = paymentMethod.code.orEmpty(),
            description = paymentMethod.description.orEmpty(),
            benefitFormattedString = paymentMethod.benefits?.map { fields ->
                buildSpannedString {
                    // Each line holds a bullet-spanned space, the bold title, a space and the
                    // description, so a benefit with neither field still yields a line.
                    val title = fields.title.orEmpty()
                    val description = fields.description.orEmpty()
                    inSpans(BulletSpan()) {
                        append(" ")
                    }
                    bold {
                        append(title)
                    }
                    append(" ${description}")
                }
            }?.joinTo(
                buffer = SpannableStringBuilder(),
                separator = "\n",
                transform = { spannedString ->
                    buildSpannedString {
                        // With benefits ("A","x") and ("B","y") the text becomes "•  A x\n•  B y"
                        // with A and B bold; null benefits give "".
                        append("${'\u2022'} ")
                        append(spannedString)
                    }
                },
            ) ?: "",
        )
    }
}
