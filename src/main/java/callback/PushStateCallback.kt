package callback

import app.cart.action.CartAction
import app.giftcard.DorveZoViewModel
import app.util.Result2
import kr.zalnobex.me.idus.R

/**
 * The answer of a push switch update (KeyedFetchRequests.loadWithKey hands it as Result2) for the screen that asked,
 * by kind. Kind 4: the limited coupon tab's notification row (UiEventObserver kind 22 turns on "pushstate_idusevent"):
 * once on, the row goes (DorveZoViewModel.setMoreVisible(true)) and the toast says so; a failure goes to the error
 * stream and the row stays, so the user can ask again.
 */
class PushStateCallback(
    val kind: Int,
    val target: Any
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            4 -> {
                val viewModel = target as DorveZoViewModel
                if (result is Result2.Success<*>) {
                    viewModel.setMoreVisible(true)
                    viewModel.sendEvent(
                        CartAction.Query(viewModel.stringProvider.getString(R.string.on_notification_limited_coupon))
                    )
                } else if (result is Result2.Failure<*>) {
                    viewModel.postError(result.error, false)
                }
            }
            else -> throw AssertionError(kind)
        }
    }
}
