/*
 * Drives the screen that switches an account's sign-in method to email. onViewCreated fills the
 * view state's title and subtitle and logs a page event. transformEmailType checks the password
 * fields in viewState, then hands them and the phone number to TransformEmailUseCase, whose
 * callback result becomes a ViewEvent through sendEvent. The method parsed from loginType feeds
 * the subtitle and the login_type property of every log, and the use case's subscriptions share
 * one CompositeDisposable that is disposed when the view model is cleared.
 */
package kr.zalnobex.me.idus.presentation.login.content.find.content.transform.viewmodel

import base.BaseViewModel
import binding.FieldBinder.get
import app.logging2.AppLog as ErrorLogger
import params.LogParams
import validation.TextValidator
import signup.SignUpMethodUtil
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeViewState
import tracking.LogService
import event.LogEvent
import viewevent.ViewEvent
import provider.StringProvider
import resource.Resource
import usecase.TransformEmailUseCase

class TransformEmailTypeViewModel(
    private val logService: LogService,
    private val email: String,
    private val phoneNumber: String,
    private val profileUrl: String,
    loginType: String,
    private val stringProvider: StringProvider,
    private val validStringProvider: ValidStringProvider,
    private val useCase: TransformEmailUseCase
) : BaseViewModel() {

    val viewState = TransformEmailTypeViewState()

    /**
     * Parsed on first use; a loginType matching no SignUpMethod constant is reported to
     * ErrorLogger and yields null instead of the exception propagating, and that null is what
     * displayName and loginType then receive.
     */
    private val signUpMethod by lazy {
        try {
            SignUpMethod.valueOf(loginType)
        } catch (e:Exception) {
            ErrorLogger.log(e)
            null
        }
    }

    /**
     * Passed to the use case on every transformEmailType call, so disposing it in onCleared ends
     * whatever was added there.
     */
    private val disposables = CompositeDisposable()
    override fun onCleared() {
        disposables.dispose()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        logService.attach(this)
        viewState.title.set(profileUrl)
        // "<current method> → <email method>" followed by the email address
        val context = stringProvider.context
        viewState.subtitle.set(
            context.getString(
                R.string.label_transform_email_info,
                SignUpMethodUtil.displayName(signUpMethod)
            ) + " \u2192 " + context.getString(
                R.string.label_transform_email_info,
                SignUpMethodUtil.displayName(SignUpMethod.LoginUserTypeEmail)
            ) + "\n${email}"
        )

        KinesisLogger.log(
            pageName = PageName.switch_to_email,
            eventName = EventName.BG,
            stringProps = LogParams.of(PropertyKey.login_type, SignUpMethodUtil.loginType(signUpMethod))
        )
    }

    fun transformEmailType() {
        // Logged before validation, so attempts that fail the password checks are logged too.
        sendLog(LogEvent.SwitchToEmail(SignUpMethodUtil.loginType(signUpMethod)))
        // Checks run in order and stop at the first failure: empty, then the password rule, then
        // the confirm match; e.g. an empty password reports EMPTY_PASSWORD even if the confirm
        // field also differs, and the use case runs only when all pass.
        when {
            viewState.password.get<String>().isEmpty() -> sendEvent(
                ViewEvent.Error(validStringProvider.message(ValidStringProvider.Valid.EMPTY_PASSWORD))
            )

            TextValidator.isValidPassword(viewState.password.get<String>()).not() -> sendEvent(
                ViewEvent.Error(validStringProvider.message(ValidStringProvider.Valid.NOT_VALIDED_PASSWORD))
            )

            TextValidator.isSamePassword(
                viewState.passwordConfirm.get<String>(), viewState.password.get<String>()
            ).not() -> sendEvent(
                ViewEvent.Error(validStringProvider.message(ValidStringProvider.Valid.NOT_CONFRIRMED_PASSWORD))
            )

            else -> useCase.transformEmailType(
                phoneNumber = phoneNumber,
                password = viewState.password.get<String>(),
                passwordConfirm = viewState.passwordConfirm.get<String>(),
                disposables = disposables
            ) {
                // Success logs the completion event before Complete is sent; Error forwards the
                // throwable's message, which may be null, and any other Resource state ends as an
                // Error with no message.
                if (it is Resource.Success) {
                    KinesisLogger.log(
                        pageName = PageName.switch_to_email,
                        eventName = EventName.BG,
                        objectName = "switch_to_email_complete",
                        stringProps = LogParams.of(
                            PropertyKey.login_type,
                            SignUpMethodUtil.loginType(signUpMethod)
                        )
                    )
                    sendEvent(ViewEvent.Complete)
                } else if (it is Resource.Error) {
                    sendEvent(ViewEvent.Error(it.throwable.message))
                } else {
                    sendEvent(ViewEvent.Error(null))
                }
            }
        }
    }
}
