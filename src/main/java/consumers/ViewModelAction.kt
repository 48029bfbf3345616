package consumers

import app.ui.daltaren.DaltaRenViewModel
import io.reactivex.functions.Action
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/** Completion step of the password campaign postponement (PasswordResetBinding, kind 17): the screen's status turns SUCCESS. */
class ViewModelAction(
    val kind: Int,
    private val viewModel: DaltaRenViewModel
) : Action {
    override fun run() {
        viewModel.networkStatus.value = NetworkStatus.SUCCESS
    }
}
