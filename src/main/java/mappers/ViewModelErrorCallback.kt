package mappers

import app.ui.daltaren.DaltaRenViewModel
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Error step of the password campaign change (PasswordResetBinding, kind 17): the screen's status turns FAILURE and the
 * error goes to its errorResult, which the binding shows in a dialog that leaves the screen open (flag false).
 */
class ViewModelErrorCallback(
    val kind: Int,
    private val viewModel: DaltaRenViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.networkStatus.value = NetworkStatus.FAILURE
        viewModel.errorResult.value = Pair(error, false)
    }
}
