package app.signin.viewmodel

import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import com.google.android.gms.internal.ads.tb_2
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import login.view.LoginViewModel

/**
 * View model of the e-mail sign-in form (SignInFragment; its form binding is LoginBindingImpl).
 * The binding writes the inputs into [fields] (b the e-mail, c the password), checks them with
 * [stringProvider]'s messages and posts the outcome itself: a failed check as an
 * app.signin.state.ErrorState.Message2 state, a click as an app.signin.state.SignUpState on
 * entityEvents.uiEvent, which [logService] (the sign-in page tracker) logs and the screen handles.
 */
class SignInViewModel(
    private val logService: LoginViewModel,
    val stringProvider: ValidStringProvider,
) : BaseEventViewModel() {

    val fields = tb_2(null, ObservableField<String>(), ObservableField<String>(), null)

    /** Hands this view model to the tracker, after the base setup. */
    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
    }

    interface Factory {
        fun create(logService: LoginViewModel): SignInViewModel
    }
}
