/*
 * Checks the point amount entered in one checkout discount row and reports the result to the
 * shared BaseViewModel. The text is stripped of formatting, checked for digits only, then
 * range-tested. A valid amount fires validInputCallback and posts a PointUseEvent. Empty input
 * fires emptyInputCallback plus a prompt message, and unusable input posts an error message.
 */
package kr.zalnobex.me.idus.presentation.checkout.item.discount

import viewmodel.BaseViewModel

import app.util3.isTrue

import android.view.inputmethod.EditorInfo

import androidx.databinding.ObservableBoolean

import java.util.regex.Pattern

import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider

import app.checkout.order.CheckoutEvent
import app.checkout.order.CouponAction

class PointItemViewModel(
    private val pointType: PointType,
    val isEditable: Boolean,
    val maxPoint: Int,
    private val totalPoint: Int,
    private val minPoint: Int,
    private val stringProvider: CheckoutStringProvider,
    private val eventNotifier: BaseViewModel
) {

    companion object {
        /**
         * Strips commas, hyphens, dots, spaces and the letter P, so "1,000P" becomes "1000" and
         * "-50" becomes "50"; any other character survives and later fails the digit check.
         */
        fun removeFormatting(toBeFormatted: String): String =
            toBeFormatted.replace(",", "")
                .replace("-", "")
                .replace(".", "")
                .replace(" ", "")
                .replace("P", "")
    }

    /**
     * Anchored at both ends, so find() succeeds only when every character is a digit.
     */
    private val digitsPattern: Pattern = Pattern.compile("^[0-9]*$")

    var inputText: String = ""

    val focused = ObservableBoolean(false)

    /**
     * Only the Done action validates and returns true to mark the action consumed; other actions
     * return false so default handling continues.
     */
    val onEditorAction: (actionId: Int) -> Boolean = { actionId ->
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                validateInput()
                true
            }
            else -> false
        }
    }

    var validInputCallback: (() -> Unit)? = null

    var emptyInputCallback: (() -> Unit)? = null

    fun validateInput() {
        val useFullPoint = focused.isTrue()
        val usablePoint = totalPoint

        // When the focused flag reads true, whatever was typed is replaced by the whole
        // totalPoint.
        if (useFullPoint) {
            inputText = usablePoint.toString()
        }

        val inputValue = removeFormatting(inputText)

        if (inputValue.isNotEmpty()) {
            // 1. 비어있지 않으면 입력이 적합한 문자열인지 체크 한다.
            if (digitsPattern.matcher(inputValue).find()) {
                // Digit strings too long for Int make toIntOrNull return null, so the value
                // becomes 0 and ends in the below-minimum message.
                val numberChanged = inputValue.toIntOrNull() ?: 0

                val minValue = when (pointType) {
                    PointType.IDUS -> 10
                    else -> 1
                }

                // Bounds are inclusive: with IDUS and totalPoint 500, inputs 10 through 500 pass,
                // 9 shows the minimum message, and 501 sends nothing at all.
                if (minValue <= numberChanged && numberChanged <= usablePoint) {
                    validInputCallback?.invoke()
                    eventNotifier.onEntityUpdated(
                        CheckoutEvent.PointUseEvent(
                            numberChanged,
                            pointType
                        )
                    ) // 적합한 입력 값을 전송 함.
                } else {
                    // 입력 값이 최소 금액보다 적을 경우
                    if (numberChanged < minValue) {
                        eventNotifier.onEntityAdded(
                            CouponAction.CouponCodeAction(
                                stringProvider.context.getString(
                                    2132017265,
                                    minValue
                                )
                            )
                        )
                    }
                }
            } else {
                // 3. 적합한 문자열이 아닌 입력을 피함. (숫자가 아닌 문자 체크)
                eventNotifier.onEntityAdded(
                    CouponAction.CouponCodeAction(
                        stringProvider.messageFor(CheckoutStringProvider.Code.AVAILABLE_INPUT_NUMBER)
                    )
                )
            }
        } else {
            // 2. 비어있으면 포커스를 주고, 금액 입력 메시지를 보여준다.
            emptyInputCallback?.invoke()
            // The prompt depends on the point type: IDUS asks for points, and other types ask for
            // gift card points.
            eventNotifier.onEntityAdded(
                CouponAction.CouponCodeAction(
                    when (pointType) {
                        PointType.IDUS -> stringProvider.messageFor(CheckoutStringProvider.Code.INPUT_POINT)
                        else -> stringProvider.messageFor(CheckoutStringProvider.Code.INPUT_GIFT_CARD_POINT)
                    }
                )
            )
        }
    }
}
