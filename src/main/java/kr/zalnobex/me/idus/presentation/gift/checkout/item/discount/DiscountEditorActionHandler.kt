/*
 * Handles editor actions for the points input. The Done action runs point validation on the view
 * model and reports the action as consumed, and any other action passes through unhandled.
 */
package kr.zalnobex.me.idus.presentation.gift.checkout.item.discount

import android.view.inputmethod.EditorInfo
import app.gift2.GiftPointsState
import kotlin.Function1
import kotlin.jvm.internal.Lambda

internal class DiscountEditorActionHandler(private val viewModel: GiftPointsState) :
    Lambda<Boolean>(1), Function1<Int, Boolean> {
    override fun invoke(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewModel.validatePoints()
            return true
        }
        return false
    }
}
