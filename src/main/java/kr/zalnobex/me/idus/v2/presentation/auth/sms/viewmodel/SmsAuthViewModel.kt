/*
 * Drives an SMS verification screen: it takes the typed phone number, asks the server for a code,
 * counts down the returned time limit and confirms the entered code, with the follow-up after
 * confirmation chosen by authType. Server calls go through useCaseGroup and answer with ApiResult
 * callbacks, which turn into ViewEvents via postEvent or, on failure, into a Pair of the error and
 * false pushed onto errorReporter's subject. Requests share one disposables container, and timer
 * holds the countdown started by requestAuthCode, which is cancelled once a code is confirmed or
 * the view model is cleared.
 */
package kr.zalnobex.me.idus.v2.presentation.auth.sms.viewmodel

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.android.gms.internal.ads.pe0_2
import result.ApiResult
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.improvement.api.exception.ExceptionType
import kr.jalveren.iduscommon.improvement.api.exception.NewInternalServerException
import kr.zalnobex.me.idus.improvement.api.data.authentication.PhoneAuthenticationResponse
import kr.zalnobex.me.idus.improvement.api.data.authentication.SmsAuthenticationNumberTimeLimitResponse
import kr.zalnobex.me.idus.v2.presentation.auth.sms.log.SmsAuthLogService
import kr.zalnobex.me.idus.presentation.auth.sms.model.SmsAuthType
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthStringProvider
import action.ViewEvent
import ot.AuthCodeCountDownTimer
import ot.UseCaseGroup
import vl.BaseViewModel

/**
 * authType is read on every confirmation to pick the PhoneCertify, SignUp or other (find-account)
 * flow.
 */
class SmsAuthViewModel(
    val logService: SmsAuthLogService,
    val authType: SmsAuthType,
    val useCaseGroup: UseCaseGroup,
    val stringProvider: SmsAuthStringProvider
) : BaseViewModel() {

    // a: request in progress, b: auth form shown (both ObservableBoolean)
    val uiState = pe0_2(5)

    /**
     * Starts as "", so get() normally yields a string; submitPhoneNumber still maps null to "".
     */
    val phoneNumberField = ObservableField("")

    val messageField = ObservableField("")

    /**
     * Replaced after each successful code request; the previous timer is cancelled first so only
     * one countdown runs.
     */
    var timer: CountDownTimer? = null

    /**
     * Seconds from the server, null until the first successful request and 0 when the response
     * omits it.
     */
    var timeLimit: Int? = null

    var phoneNumber: String? = null

    val disposables = CompositeDisposable()

    /**
     * Makes no server call; the number is only handed to the view through an event.
     */
    fun submitPhoneNumber() {
        phoneNumber = phoneNumberField.get() ?: ""
        postEvent(ViewEvent.SubmitPhoneNumber(phoneNumber ?: ""))
    }

    fun confirmAuthCode(phoneNumber: String, authCode: String) {
        when (authType) {
            SmsAuthType.PhoneCertify -> {
                // Clearing drops any still-pending request, such as an earlier code request,
                // before confirming.
                disposables.clear()
                useCaseGroup.confirmAuthCodeForPhoneCertify(phoneNumber, authCode, disposables) {
                    when (it) {
                        is ApiResult.Success -> {
                            // The success payload is expected to be a PhoneAuthenticationResponse
                            // here.
                            val phoneAuthenticationResponse = (it.data as PhoneAuthenticationResponse)
                            timer?.cancel()
                            // With a null item the timer is still cancelled but no event is
                            // posted.
                            phoneAuthenticationResponse.item?.let {
                                // A server-supplied message wins over the local completion text.
                                val message = it.message ?: stringProvider.messageOf(SmsAuthStringProvider.Code.COMPLETE_AUTHENTICATION)
                                postEvent(ViewEvent.AccountCheck.AuthCodeConfirmed(phoneNumber, message))
                            }
                        }
                        is ApiResult.Failure -> {
                            errorReporter.errorSubject().onNext(Pair(it.error, false))
                        }
                    }
                }
            }
            else -> {
                // Sign-up and find-account share this confirmation call and only differ in the
                // account check that follows.
                useCaseGroup.confirmAuthCodeForSignUpAndFindAccount(phoneNumber, authCode, disposables) {
                    when (it) {
                        is ApiResult.Success -> {
                            timer?.cancel()
                            when (authType) {
                                SmsAuthType.SignUp -> {
                                    // Only the sign-up branch clears pending work before its
                                    // follow-up check.
                                    disposables.clear()
                                    useCaseGroup.checkAccountInformationForSignUp(phoneNumber, disposables) {
                                        when (it) {
                                            is ApiResult.Success -> {
                                                postEvent(ViewEvent.AccountCheck.SignUpAvailable(phoneNumber))
                                            }
                                            is ApiResult.Failure -> {
                                                val error = it.error
                                                val exceptionType = (error as? NewInternalServerException)?.exceptionType
                                                // A duplicate number is an expected outcome and
                                                // becomes an event carrying the server message; any
                                                // other error goes to the error subject.
                                                if (exceptionType == ExceptionType.DuplicateCellphoneException) {
                                                    postEvent(ViewEvent.AccountCheck.SignUpDuplicate(phoneNumber, error.message ?: ""))
                                                } else {
                                                    errorReporter.errorSubject().onNext(Pair(error, false))
                                                }
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    useCaseGroup.checkAccountInformationForFindAccount(phoneNumber, disposables) {
                                        when (it) {
                                            is ApiResult.Success -> {
                                                postEvent(ViewEvent.AccountCheck.FindAccountFound(phoneNumber))
                                            }
                                            is ApiResult.Failure -> {
                                                val error = it.error
                                                val exceptionType = (error as? NewInternalServerException)?.exceptionType
                                                // An unknown user is an expected outcome for
                                                // find-account and becomes its own event instead of
                                                // an error.
                                                if (exceptionType == ExceptionType.IsNotFoundUserInfoException) {
                                                    postEvent(ViewEvent.AccountCheck.FindAccountNotFound(phoneNumber))
                                                } else {
                                                    errorReporter.errorSubject().onNext(Pair(error, false))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        is ApiResult.Failure -> {
                            errorReporter.errorSubject().onNext(Pair(it.error, false))
                        }
                    }
                }
            }
        }
    }

    /**
     * Flag a is set before the call and reset at the start of the callback, so it drops whatever
     * the outcome.
     */
    fun requestAuthCode(phoneNumber: String) {
        (uiState.a as ObservableBoolean).set(true)
        // Drops any pending request so two code requests never overlap.
        disposables.clear()
        useCaseGroup.requestAuthCode(phoneNumber, disposables) {
            (uiState.a as ObservableBoolean).set(false)
            when (it) {
                is ApiResult.Success -> {
                    (uiState.b as ObservableBoolean).set(true)
                    val smsAuthzNumberResponse = it.data as SmsAuthenticationNumberTimeLimitResponse
                    smsAuthzNumberResponse.item?.let {
                        // A missing limit becomes 0, which yields a timer of 0 ms.
                        timeLimit = it.timeLimit ?: 0
                        postEvent(ViewEvent.TimerStarted)
                        timer?.cancel()
                        // Seconds become milliseconds: a timeLimit of 180 gives millisInFuture 180
                        // * 1000 = 180000.
                        timer =
                                AuthCodeCountDownTimer(
                                    viewModel = this,
                                    millisInFuture = (timeLimit?.toLong() ?: 0L) * 1000
                                ).start()
                    }
                }
                is ApiResult.Failure -> {
                    (uiState.b as ObservableBoolean).set(false)
                    // The form flag b is reset before the error is reported.
                    errorReporter.errorSubject().onNext(Pair(it.error, false))
                }
            }
        }
    }

    override fun onCleared() {
        // dispose, unlike the clear calls above, leaves the container unusable for later requests.
        disposables.dispose()
        timer?.cancel()
    }

    override fun onUnbind() {
        super.onUnbind()
        // Unregisters this view model from the log service once the view unbinds.
        logService.unregister(this)
    }

    interface Listener {
    }

}
