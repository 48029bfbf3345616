package dorvezo

import account.find.FindAccountEventLogger
import app.delegate.MultiDelegate
import app.util.holder.ObjectHolder
import app.event3.BaseEventViewModel
import io.reactivex.disposables.a_2
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import account.model.matchesPattern
import account.find.model.ResultBase
import androidx.databinding.ObservableField
import app.signup.holder.ApiHolderSignUp
import findemail.FindEmailAction
import kr.zalnobex.me.idus.domain.account.SendEmailForFindAccountUseCase
import kr.zalnobex.me.idus.presentation.login.content.find.content.email.viewmodel.SendEmailForFindAccountHandler

class DorveZoViewModel(
    val logService: FindAccountEventLogger,
    private val stringProvider: ValidStringProvider,
    private val useCase: MultiDelegate,
) : BaseEventViewModel() {

    /**
     * The holder starts with the value 11.
     */
    internal val loadingTracker = ObjectHolder(11)
    internal val disposables = a_2()

    /**
     * Calls the base observer setup first, then attaches the logger to this view model.
     */
    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
    }

    /** The form's e-mail field (two-way bound by FormFieldsBindingImpl). */
    val emailText = ObservableField("")

    /**
     * The form's send button: logs the click (ResultBase.SendLoginLinkClick, which the page's log service FindAccountEventLogger names send_login_link); an address
     * that fails the e-mail pattern (account.model.matchesPattern, as the find-email binding checks it)
     * gets the validation message; otherwise the find-account use case (the use-case holder's FindAccountApi) sends the
     * login link (auth/email/send/find-account) and SendEmailForFindAccountHandler hands its answer to viewActions.
     */
    fun sendEmail() {
        onEntityUpdated(ResultBase.SendLoginLinkClick)
        val email = emailText.get().orEmpty().trim()
        if (!email.matchesPattern()) {
            postAction(FindEmailAction.Failed(stringProvider.toMessage(ValidStringProvider.Valid.CHECK_EMAIL_FORMAT)))
            return
        }
        SendEmailForFindAccountUseCase((useCase.target as ApiHolderSignUp).apis)
            .execute(email, disposables, SendEmailForFindAccountHandler(this))
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Only the logger is supplied by the factory; the string provider and use case are not
     * parameters of create.
     */
    fun interface Factory {
        fun create(logService: FindAccountEventLogger): DorveZoViewModel
    }
}
