/*
 * Builds the screen that switches an account from its current sign-up method to email login and
 * sends that change to the server. initialize fills the view state with the profile URL and an
 * "old type → email" label, then logs a background page event. transformEmailType checks the two
 * password fields in order and posts the first error it finds, or calls the repository and posts
 * Completed or Error from its callback. Every request shares one CompositeDisposable, which
 * onCleared disposes.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.transform.viewmodel

import io.reactivex.disposables.CompositeDisposable

import kr.jalveren.account.api.enums.SignUpMethod
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.transform.log.TransformEmailTypeLogService
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.transform.view.TransformEmailTypeViewState

import pk.text

import app.resources.ResourceStringProvider

import rc0.TransformEmailTypeUseCase

import vl.BaseViewModel

import result.ApiResult

import app.logging2.AppLog as ErrorLogger

import signup.SignUpMethodText

import pc0.TransformEmailTypeState
import pc0.TransformEmailTypeLogEvent

import validation.TextValidator

class TransformEmailTypeViewModel(
    private val logService: TransformEmailTypeLogService,
    private val email: String,
    private val phoneNumber: String,
    private val profileUrl: String,
    loginType: String,
    private val stringProvider: ResourceStringProvider,
    private val validStringProvider: ValidStringProvider,
    private val useCase: TransformEmailTypeUseCase,
) : BaseViewModel() {
    val viewState = TransformEmailTypeViewState()

    /**
     * Parsed on first use. A loginType that matches no SignUpMethod constant makes valueOf throw
     * IllegalArgumentException, which is logged and turned into null, so the labels and analytics
     * calls below can receive a null method.
     */
    private val method by lazy {
        try {
            SignUpMethod.valueOf(loginType)
        } catch (e: Exception) {
            ErrorLogger.log(e)
            null
        }
    }

    private val disposables = CompositeDisposable()

    override fun initialize() {
        super.initialize()

        logService.observeLogs(this)

        viewState.textState.set(profileUrl)
        // Both halves use the same account_login_type format string, one with the current method's
        // label and one with the email method's label, joined by an arrow. The email address goes
        // on a second line.
        viewState.textStateSecond.set(
            stringProvider.context.getString(
                R.string.account_login_type,
                SignUpMethodText.label(method)
            ) + " \u2192 " + stringProvider.context.getString(
                R.string.account_login_type,
                SignUpMethodText.label(SignUpMethod.LoginUserTypeEmail)
            ) + "\n" + email
        )

        // Logged once per initialize call, with no object name, tagged with the analytics text of
        // the current method.
        KinesisLogger.log(
            pageName = PageName.switch_to_email,
            eventName = EventName.BG,
            stringProps = mapOf(PropertyKey.login_type to SignUpMethodText.analytics(method))
        )
    }

    fun transformEmailType() {
        // Logged before validation, so every tap is recorded, including taps rejected by the
        // checks below.
        logEvent(TransformEmailTypeLogEvent.LoginType(SignUpMethodText.analytics(method)))

        // Checks run top to bottom and the first failing one sets the error. For example, an empty
        // password gives EMPTY_PASSWORD even when the confirmation field also differs.
        val newState = when {
            viewState.password.text.isEmpty() -> TransformEmailTypeState.Error(validStringProvider.getValidMessage(ValidStringProvider.Valid.EMPTY_PASSWORD))
            !TextValidator.isValidPassword(viewState.password.text) -> TransformEmailTypeState.Error(validStringProvider.getValidMessage(ValidStringProvider.Valid.NOT_VALIDED_PASSWORD))
            !TextValidator.isSamePassword(
                viewState.passwordConfirm.text,
                viewState.password.text
            ) -> TransformEmailTypeState.Error(validStringProvider.getValidMessage(ValidStringProvider.Valid.NOT_CONFRIRMED_PASSWORD))
            else -> {
                // Only reached when all three checks pass. The result arrives later through the
                // callback and is posted from there, not through newState.
                useCase.repository.transformEmailType(
                    phoneNumber = phoneNumber,
                    newPassword = viewState.password.text,
                    newPasswordConfirm = viewState.passwordConfirm.text,
                    disposables = disposables
                ) { response ->
                    when (response) {
                        is ApiResult.Success -> {
                            KinesisLogger.log(
                                pageName = PageName.switch_to_email,
                                eventName = EventName.BG,
                                objectName = Object.switch_to_email_complete.name,
                                stringProps = mapOf(PropertyKey.login_type to SignUpMethodText.analytics(method))
                            )

                            // The completion analytics event is logged before Completed is posted,
                            // and only on success.
                            postState(TransformEmailTypeState.Completed)
                        }
                        is ApiResult.Failure -> postState(TransformEmailTypeState.Error(response.exception.message))
                        else -> postState(TransformEmailTypeState.Error(null))
                    }
                }

                // Returning here gives the else branch type Nothing, so newState stays a
                // TransformEmailTypeState and the synchronous postState below is skipped for the
                // network path.
                return
            }
        }

        postState(newState)
    }

    override fun onCleared() {
        // Disposing the shared container cancels any request still in flight, so its callback
        // cannot post state after the view model is cleared.
        disposables.dispose()
    }

    interface Callback
}
