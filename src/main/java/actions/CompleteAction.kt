package actions

import androidx.lifecycle.MutableLiveData
import app.ui.daltaren.DaltaRenViewModel
import io.reactivex.functions.Action
import kr.zalnobex.me.idus.api.model.account.SignInResponse

/**
 * End of the password campaign postponement (PasswordResetBinding, kind 14): signInResult gets (false, no sign-in), on
 * which the screen's observer closes the screen with RESULT_OK and no data.
 */
class CompleteAction(
    val kind: Int,
    private val viewModel: DaltaRenViewModel
) : Action {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (viewModel.signInResult as MutableLiveData<Pair<Boolean, SignInResponse?>>).value = Pair(false, null)
    }
}
