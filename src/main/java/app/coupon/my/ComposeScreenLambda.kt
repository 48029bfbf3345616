package app.coupon.my

import kotlin.Function2
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity

/**
 * Runs one of several composable or callback bodies, chosen by [caseId].
 */
class ComposeScreenLambda(
    val caseId: Int,
    val captured: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading argument is ignored, so both constructors build the same lambda for a given
     * caseId and captured value.
     */
    constructor(marker: Int, caseId: Int, captured: Any?) : this(caseId, captured)

    /**
     * Each branch casts captured, arg1 and arg2 to the types its case expects. A wrong type throws
     * ClassCastException instead of falling through to another case.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val skipped = false
        when (caseId) {
            // Kinds 0-7: not handled; nothing builds them (2, 3 and 6 are compiler-generated restart lambdas, the rest compose bodies).
            8 -> {
                val captured0 = captured as ReviewWriteActivity
                val flag = arg1 as Boolean
                arg2 as Int
                // Here arg1 is a flag, not a composer, and arg2 is only type-checked.
                if (flag) {
                    val focus = captured0.binding.inputField.isFocused
                    // A focused input field takes priority over any saved scroll position.
                    if (focus) {
                        captured0.scrollToFocusedField()
                    } else {
                        val y = captured0.pendingScroll
                        if (y != null) {
                            captured0.scrollTo(y, false)
                            // The saved position is cleared after it is applied, so it is used at
                            // most once.
                            captured0.pendingScroll = null
                        }
                    }
                } else {
                    // A false flag drops any pending position. A later true call with no focused
                    // field then scrolls nowhere.
                    captured0.pendingScroll = null
                }
                return Unit
            }
            // Kind 9 (EmptyState's compiler-generated restart lambda): not handled; nothing builds it.
            // Any other kind does nothing; nothing builds one.
        }
        return Unit
    }
}
