/*
 * Turns a gift card checkout response into one payment method item, or null when no payment method
 * is present; missing texts become empty strings.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.checkout.item

import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import paymentmethod.GiftCardCheckoutItem
import kr.zalnobex.me.idus.api.model.giftcard.checkout.EvlaVikResponse
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider

internal object EvlaVikItemMapper {

    /**
     * Only the first payment method is read, and a null id becomes 0.
     */
    fun EvlaVikResponse.getPaymentMethodItem(
        stringProvider: EvlaVikStringProvider
    ): GiftCardCheckoutItem? = paymentMethods?.firstOrNull()?.let { paymentMethod ->
        GiftCardCheckoutItem(
            id = paymentMethod.id?.toLong() ?: 0,
            name = paymentMethod.title ?: "",
            pointDesc = paymentMethod.pointDesc ?: paymentMethod.pointDescription ?: "",
            mainBenefitText = paymentMethod.mainBenefitText ?: "",
            imgUrl = paymentMethod.imageUrl ?: "",
            benefitText = paymentMethod.benefitList?.map { benefit ->
                val name = benefit.cardName ?: ""
                val description = benefit.description ?: ""
                // Each benefit becomes a bullet span over a space, then the bold card name, a
                // space and the description.
                buildSpannedString {
                    inSpans(BulletSpan()) {
                        append(" ")
                    }
                    bold {
                        append(name)
                    }
                    append(" ")
                    append(description)
                }
            }?.joinTo(SpannableStringBuilder(), "\n") {
                buildSpannedString {
                    append("• ")
                    append(it)
                }
            } ?: ""
        )
    }
}
