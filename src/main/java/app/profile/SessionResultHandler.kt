package app.profile

import app.account.AccountEvent
import app.util.Result2
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import profile.update.ProfileUpdateViewModel

/**
 * The signed-in user's reload result of profile.update.ProfileUpdateViewModel.loadUserSession (kind 16). As its
 * sibling handlers of the same view model do (app/response/ResponseHandler 5, RegisterResultHandler), a Success
 * ends the loading state and a Failure marks it failed and shows the generic failure text. The response value is
 * not read.
 */
class SessionResultHandler(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val viewModel = target as ProfileUpdateViewModel
        val loadingState = viewModel.loadingState
        when (p1 as Result2<*>) {
            is Result2.Success<*> -> loadingState.networkStatus.set(NetworkStatus.SUCCESS)
            is Result2.Failure<*> -> {
                loadingState.networkStatus.set(NetworkStatus.FAILURE)
                viewModel.sendEvent(AccountEvent.Select(viewModel.resourceProvider.getString(R.string.idEr_App_Failure)))
            }
            else -> Unit
        }
        return Unit
    }
}
