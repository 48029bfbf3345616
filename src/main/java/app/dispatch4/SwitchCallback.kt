package app.dispatch4

import app.callback3.Callback
import app.gift.point.BrireToViewModel
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import torvovo.BrireToAction

/**
 * Request callback; [kind] selects what [target] is and what [argument] holds.
 *
 * Kind 8: the phone number registration of the point screen; [target] is its view model and
 * [argument] the message shown once the number is saved.
 */
class SwitchCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : Callback {
    override fun execute() {
        val viewModel = target as BrireToViewModel
        // Loading ends on every result before the outcome is handled.
        viewModel.networkStatus.set(NetworkStatus.SUCCESS)
        val message = argument as String? ?: ""
        // An empty message shows nothing, but the screen still reloads with the saved number.
        if (message.isNotEmpty()) {
            viewModel.sendAction(BrireToAction.ShowMessage(message))
        }
        viewModel.sendAction(BrireToAction.Refresh)
    }

    override fun onError(throwable: Throwable) {
        val viewModel = target as BrireToViewModel
        viewModel.networkStatus.set(NetworkStatus.SUCCESS)
        // The failure's own message is shown; a failure without one shows nothing.
        val message = throwable.message
        if (!message.isNullOrEmpty()) {
            viewModel.sendAction(BrireToAction.ShowMessage(message))
        }
    }
}
