/*
 * Editor-action callback that runs point validation on the view model when the keyboard's Done
 * action fires.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.checkout.item.discount

import android.view.inputmethod.EditorInfo
import app.gift2.GiftPointsState as DiscountItemViewModel

internal class DoneActionListener(private val viewModel: DiscountItemViewModel) :
    (Int) -> Boolean {
    override fun invoke(actionId: Int): Boolean {
        // Returning true marks Done as handled; any other action returns false so default handling
        // continues.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewModel.validatePoints()
            true
        } else {
            false
        }
    }
}
