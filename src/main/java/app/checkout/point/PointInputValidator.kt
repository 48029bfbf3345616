/*
 * Holds one point field's limits and typed text, checks that text on demand and reports the result
 * through an EntityEventListener. validate sends a PointUseEvent, after calling onValid, for an
 * amount between the type's minimum unit and maxPoints. For empty, too small or non-numeric input
 * it sends a CouponCodeAction carrying a message instead. PointInputHolder.applyPointInput writes
 * inputText while the user types, and inputListener passes an Int code into validate.
 */
package app.checkout.point

import androidx.databinding.ObservableBoolean
import app.checkout.order.CheckoutEvent
import app.checkout.order.CouponAction
import app.util3.getInverted
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.checkout.item.discount.PointType
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider
import java.util.regex.Pattern

class PointInputValidator(
    val pointType: PointType,
    val isEnabled: Boolean, // 포인트 타입별로 button과 editText 컨트롤 할 때 이펙트
    val usedPoints: Int,
    val maxPoints: Int,
    val discountAmount: Int,
    val stringProvider: CheckoutStringProvider,
    val eventHandler: EntityEventListener
) {
    /**
     * Set by the binding holder; while null, the safe calls in validate skip them.
     */
    var onValid: (() -> Unit)? = null
    var onEmpty: (() -> Unit)? = null

    private val digitsPattern = Pattern.compile("^[0-9]*$")

    var inputText = ""

    val hasValue = ObservableBoolean(false)

    /**
     * Bound reference to onInputAction, exposed as a generic one-argument callback.
     */
    val inputListener: (Any?) -> Any? = ::onInputAction

    fun validate() {
        // Whenever getInverted() on hasValue reports true, inputText is replaced with maxPoints,
        // so the checks below run on the full allowance.
        val otherPointInUse = hasValue.getInverted()

        val maxPoint = maxPoints

        if (otherPointInUse) {
            inputText = maxPoint.toString()
        }

        val input = digitsOnly(inputText)
        if (input.isNotEmpty()) { // 사용할 포인트를 입력했을 경우
            // digitsOnly removes only commas, hyphens, dots, spaces and P, so this rejects any
            // other letters or symbols that remain.
            if (digitsPattern.matcher(input).find()) {
                // A digit string too large for an Int becomes 0 and so gets the minimum-point
                // message.
                val inputPoint = input.toIntOrNull() ?: 0
                val pointUnit = if (pointType == PointType.IDUS) IDUS_POINT_MIN_UNIT else GIFT_POINT_MIN_UNIT
                // Example: IDUS with maxPoints 3000 accepts 10 to 3000, so 5 gets the
                // minimum-point message; other types accept 1 to 3000.
                if (pointUnit <= inputPoint && inputPoint <= maxPoint) { // 사용가능하고 보유 포인트 금액 범위 내
                    onValid?.invoke()
                    eventHandler.onEntityUpdated(CheckoutEvent.PointUseEvent(inputPoint, pointType))
                } else { // 사용 가능한 포인트 금액이 아닌 경우
                    // An amount above maxPoint sends no event and calls no callback.
                    if (inputPoint < pointUnit) {
                        eventHandler.onEntityAdded(
                            CouponAction.CouponCodeAction(
                                stringProvider.context.getString(R.string.available_min_point2, pointUnit)
                            )
                        )
                    }
                }
            } else { // 숫자만 가능
                val failMessage = stringProvider.messageFor(CheckoutStringProvider.Code.AVAILABLE_INPUT_NUMBER)
                eventHandler.onEntityAdded(CouponAction.CouponCodeAction(failMessage))
            }
        } else { // 사용할 포인트를 입력하지 않은 경우
            onEmpty?.invoke()
            val failMessage = when (pointType) {
                PointType.IDUS -> stringProvider.messageFor(CheckoutStringProvider.Code.INPUT_POINT)
                else -> stringProvider.messageFor(CheckoutStringProvider.Code.INPUT_GIFT_CARD_POINT)
            }
            eventHandler.onEntityAdded(CouponAction.CouponCodeAction(failMessage))
        }
    }

    companion object {
        /**
         * Minimum amounts that validate accepts: 10 for IDUS and 1 for every other PointType.
         */
        private const val IDUS_POINT_MIN_UNIT = 10
        private const val GIFT_POINT_MIN_UNIT = 1

        /**
         * Removes the separators and the P suffix that a formatted amount may carry, so "1,200 P"
         * becomes "1200". Any other character is kept for the pattern check.
         */
        fun digitsOnly(text: String): String {
            return text.replace(",", "")
                .replace("-", "")
                .replace(".", "")
                .replace(" ", "")
                .replace("P", "")
        }
    }

    /**
     * Moved here from api.container.SwitchingLambda kind 1 (built only in this class).
     */
    private fun onInputAction(input: Any?): Any? {
        val receiver = this
        // The cast throws ClassCastException for null or non-Int input. Only 6 runs validate and
        // returns true; any other Int returns false.
        val arg = input as Int
        if (arg == 6) {
            receiver.validate()
            return true
        }
        return false
    }
}
