/*
 * Holds the gift checkout's points section and checks the typed points value. onChangedPointsInput
 * stores the text, and either the editor action in textWatcher or a direct call runs
 * validatePoints. That method reports to listener with either a UsePoint event or a ShowMessage
 * carrying a code from stringProvider.
 */
package app.gift2

import android.text.SpannedString
import androidx.databinding.ObservableBoolean
import giftcheckout.GiftCheckoutEntity
import app.aldatra.PhoneMetadataLoader
import app.util3.getInverted
import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.api.model.gift.checkout.Coupon
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutStringProvider

class GiftPointsState(
    val pointSource: PhoneMetadataLoader?,
    val canUsePoints: Boolean,
    val pointLabel: String?,
    val descriptionText: SpannedString?,
    val hint: String?,
    val pointsEnabled: Boolean,
    val summary: String?,
    val couponApplied: Boolean,
    val minPoints: Int,
    val maxPoints: Int,
    val unitPoints: Int,
    val discountRate: Double,
    val coupons: List<Coupon>,
    val selectedCoupon: Coupon?,
    val stringProvider: GiftCheckoutStringProvider,
    val listener: BaseEventViewModel
) {
    val inputEnabled = ObservableBoolean(false)
    var inputText = ""
    val numberPattern = Regex("^[0-9]*$")

    // The editor action, moved here from app.gift.shop.ResponseDispatcher kind 16.
    val textWatcher: (Any?) -> Any? = { t ->
        if ((t as Int) == 6) {
            validatePoints()
            true
        } else {
            false
        }
    }

    /** Keeps the typed points text; validatePoints reads it. */
    fun onChangedPointsInput(text: String) {
        inputText = text
    }

    fun validatePoints() {
        // When inputEnabled.getInverted() is true, whatever was typed is replaced by maxPoints, so
        // the full balance is checked.
        if (inputEnabled.getInverted()) {
            inputText = maxPoints.toString()
        }
        val text = inputText.trim()
        when {
            text.isEmpty() -> {
                listener.onEntityUpdated(GiftCheckoutEntity.ShowMessage(stringProvider.getMessage(GiftCheckoutStringProvider.Code.INPUT_POINT)))
            }

            !numberPattern.matches(text) -> {
                listener.onEntityUpdated(GiftCheckoutEntity.ShowMessage(stringProvider.getMessage(GiftCheckoutStringProvider.Code.AVAILABLE_INPUT_NUMBER)))
            }

            else -> {
                // The pattern allows digits only, but a run too long for Int makes toIntOrNull
                // return null, which becomes 0 and gets the minimum-point message. With maxPoints
                // 500, "120" sends UsePoint(120) and "5" sends the minimum-point message.
                val inputPoints = text.toIntOrNull() ?: 0
                if (inputPoints >= 10 && inputPoints <= maxPoints) {
                    listener.onEntityUpdated(GiftCheckoutEntity.UsePoint(inputPoints))
                } else if (inputPoints < 10) {
                    listener.onEntityUpdated(GiftCheckoutEntity.ShowMessage(stringProvider.getMessage(GiftCheckoutStringProvider.Code.AVAILABLE_MIN_POINT)))
                }
            }
        }
    }
}
