/*
 * Passes a value to one of several targets, chosen by an integer kind. Both the target and the
 * value are cast to the types that kind expects, so a mismatch throws. Kind 0 and unknown kinds
 * report to a ResponseDispatcher, and kind 3 to a MultiCaseCallback.
 */
package app.gift4

import account.model.isPasswordValid
import app.callbacks2.ResponseDispatcher
import app.feed.home.MultiCaseCallback
import app.presentation.search.SearchFormState
import app.util.Result2
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity

class ActionHandler(private val kind: Int, private val target: Any) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                (target as ResponseDispatcher).invoke(Result2.Success((value as Item<*>).item))
            }
            1 -> {
                (target as PrilaRenActivity).viewModel.initialized = true
            }
            // Kind 2 does nothing: nothing builds it.
            2 -> Unit
            3 -> {
                (target as MultiCaseCallback).invoke(Result2.Failure<Nothing>(value as Throwable))
            }
            // loading becomes true when the string fails isPasswordValid.
            4 -> {
                (target as SearchFormState).loading.set(!(value as String).isPasswordValid())
            }
            else -> {
                (target as ResponseDispatcher).invoke(Result2.Failure<Nothing>(value as Throwable))
            }
        }
        // The result is always Unit, whatever the kind.
        return Unit
    }
}
