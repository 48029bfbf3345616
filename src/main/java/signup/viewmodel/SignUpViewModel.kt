package signup.viewmodel

import app.login.tracking.LoginTypeTracker
import app.viewmodel.FormViewModel
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider

class SignUpViewModel(
    val logService: LoginTypeTracker,
    val method: SignUpMethod,
    val snsId: String,
    val email: String,
    val name: String,
    val birthyear: String,
    val birthday: String,
    val inviteCode: String,
    private val validationStringProvider: ValidStringProvider
) : BaseEventViewModel() {
    val formState = FormViewModel()
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * Tracker registration and the form fill-in run when events are first observed, not in the
     * constructor, so they follow the base setup returned by super.
     */
    override fun observeEvents() = super.observeEvents().apply {
        logService.observeLogs(this@SignUpViewModel)
        formState.run {
            nameText.set(email)
            emailText.set(name)
            hintText.set(inviteCode)
            // The checkbox starts checked only for the email sign-up method. Every other method
            // starts it unchecked.
            isChecked.set(method == SignUpMethod.LoginUserTypeEmail)
        }
    }

    interface Factory {
        fun create(
            logService: LoginTypeTracker,
            method: SignUpMethod,
            snsId: String,
            email: String,
            name: String,
            birthyear: String,
            birthday: String,
            inviteCode: String
        ): SignUpViewModel
    }
}
