package consumers

import app.ui.daltaren.DaltaRenViewModel
import kr.zalnobex.me.idus.api.model.account.SignInResponse

/**
 * Success step of the password campaign change (PasswordResetBinding, kind 20): the (changed, sign-in) pair goes to
 * the view model's signInResult, which the screen's observer stores and closes the screen with.
 */
class ViewModelResultCallback(
    val kind: Int,
    private val viewModel: DaltaRenViewModel
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        viewModel.signInResult.value = value as Pair<Boolean, SignInResponse>
    }
}
