/*
 * Validates the point amount typed into a checkout discount field and reports the outcome through
 * the event sender. The view writes inputText and then calls apply, either directly or through
 * onEditorAction when Done is pressed. apply strips formatting, rejects text that is not all
 * digits, and checks the amount against the type's minimum and maxPoint. It then sends an
 * ApplyPointEvent or an error result, running onValidInput or onEmptyInput first where they apply.
 */
package kr.zalnobex.me.idus.v2.presentation.checkout.item.discount

import android.view.inputmethod.EditorInfo
import checkoutmodel.PointCheckResult
import checkoutmodel.PointEvent
import eventnotifier.CheckoutEventSender
import java.util.regex.Pattern
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider

class PointItemViewModel(
    private val pointType: PointType,
    val isApplicable: Boolean,
    val availablePoint: Int,
    private val maxPoint: Int,
    private val pointUnit: Int,
    private val stringProvider: CheckoutStringProvider,
    private val eventNotifier: CheckoutEventSender
) {

    var onValidInput: (() -> Unit)? = null
    var onEmptyInput: (() -> Unit)? = null

    /**
     * With find on this anchored pattern, only strings made wholly of digits match, e.g. "1000"
     * passes and "12a" fails.
     */
    private val digitsPattern = Pattern.compile("^[0-9]*$")

    var inputText: String = ""

    /**
     * Consumes only the Done action by returning true; any other action id returns false, leaving
     * it to default handling.
     */
    val onEditorAction: (Int) -> Boolean = {
        if (it == EditorInfo.IME_ACTION_DONE) {
            apply()
            true
        } else false
    }

    fun apply() {
        val strippedInputText = stripFormatting(inputText)
        if (strippedInputText.isNotEmpty()) {
            if (!digitsPattern.matcher(strippedInputText).find()) {
                eventNotifier.sendResult(
                    PointCheckResult.ErrorMessage(
                        stringProvider.getErrorMessage(CheckoutStringProvider.Code.AVAILABLE_INPUT_NUMBER)
                    )
                )
                return
            }

            // Digit strings too large for Int parse to null and become 0, which then fails the
            // minimum check.
            val usePoint = strippedInputText.toIntOrNull() ?: 0
            // idus points can be used from 10, gift card points from 1
            val pointMinValue = if (pointType == PointType.IDUS) 10 else 1
            // For IDUS with maxPoint 3000: 500 is applied, 5 gets the minimum-point error, and
            // 4000 matches neither branch, so nothing is sent.
            if (usePoint in pointMinValue..maxPoint) {
                onValidInput?.invoke()
                eventNotifier.sendEvent(
                    event = PointEvent.ApplyPointEvent(
                        pointValue = usePoint,
                        pointType = pointType
                    )
                )
            } else if (usePoint < pointMinValue) {
                eventNotifier.sendResult(
                    PointCheckResult.ErrorMessage(
                        stringProvider.context.getString(
                            R.string.available_min_point2,
                            pointMinValue
                        )
                    )
                )
            }
        } else {
            onEmptyInput?.invoke()
            val errorMessageCode = if (pointType == PointType.IDUS) {
                CheckoutStringProvider.Code.INPUT_POINT
            } else {
                CheckoutStringProvider.Code.INPUT_GIFT_CARD_POINT
            }
            eventNotifier.sendResult(PointCheckResult.ErrorMessage(stringProvider.getErrorMessage(errorMessageCode)))
        }
    }

    companion object {
        /**
         * Removes commas, hyphens, periods, spaces and the letter P, so "1,000 P" becomes "1000",
         * "-5" becomes "5" and "1.5" becomes "15".
         */
        fun stripFormatting(source: String): String {
            return source.replace(",", "")
                .replace("-", "")
                .replace(".", "")
                .replace(" ", "")
                .replace("P", "")
        }
    }
}
