/*
 * Runs SMS phone verification. requestAuthCode asks for a code and starts a countdown, and
 * confirmAuthCode checks the code; depending on authType, it either finishes phone certification
 * or follows up with an account lookup for sign-up or account recovery. Outcomes leave as
 * SmsAuthEvent emissions, and failures not mapped to an event go to handleError. Every use-case
 * call shares one CompositeDisposable, and a single countdown timer is kept, cancelled once a code
 * is confirmed or the view model is cleared.
 */
package kr.zalnobex.me.idus.presentation.auth.sms.viewmodel

import base.BaseViewModel

import binding.AuthCodeState

import android.os.CountDownTimer

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import io.reactivex.disposables.CompositeDisposable

import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.presentation.auth.sms.model.SmsAuthType
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthStringProvider

import resource.Resource
import smsauth.SmsAuthCountDownTimer
import smsauth.SmsAuthUseCaseGroup
import smsevent.SmsAuthEvent
import smslog.SmsAuthLogService

class SmsAuthViewModel(
    val logService: SmsAuthLogService,
    val authType: SmsAuthType,
    val useCaseGroup: SmsAuthUseCaseGroup,
    val stringProvider: SmsAuthStringProvider
) : BaseViewModel() {

    var phoneNumber: String? = null
    /**
     * Seconds allowed for the last sent code; 0 when the server gave none.
     */
    var timeLimit: Int? = null
    var timer: CountDownTimer? = null
    /**
     * clear() disposes pending calls but keeps the container usable, while dispose() in onCleared
     * ends it for good, after which any call added is disposed at once.
     */
    val disposables = CompositeDisposable()

    val loading = AuthCodeState()
    val helperText = ObservableField("")
    val errorText = ObservableField("")

    /**
     * Cancelling the timer stops countdown callbacks into a cleared view model.
     */
    override fun onCleared() {
        disposables.dispose()
        timer?.cancel()
    }

    override fun onStop() {
        super.onStop()
        logService.logScreen(this)
    }

    fun requestAuthCode(phoneNumber: String) {
        (loading.isRequestStarted as ObservableBoolean).set(true)
        // Clearing first drops any request still in flight, so only the newest request's result
        // updates state.
        disposables.clear()
        useCaseGroup.requestAuthCode.execute(phoneNumber, disposables) { resource ->
            when (resource) {
                is Resource.Success -> {
                    (loading.isCodeSent as ObservableBoolean).set(true)
                    resource.data.result?.run {
                        timeLimit = seconds ?: 0
                        emit(SmsAuthEvent.AuthCodeSent)

                        // The old timer is cancelled before a new one starts, so a resend restarts
                        // the countdown instead of running two. A limit of 180 seconds becomes
                        // 180000 ms, and a missing limit gives a 0 ms timer.
                        timer?.cancel()
                        timer = SmsAuthCountDownTimer(this@SmsAuthViewModel, timeLimit?.toLong()?.times(1000) ?: 0L).start()
                    }
                }
                is Resource.Error -> {
                    (loading.isCodeSent as ObservableBoolean).set(false)
                    handleError(resource.throwable, false)
                }
            }
        }
    }

    fun confirmAuthCode(phoneNumber: String, authCode: String) = when (authType) {
        SmsAuthType.PhoneCertify -> {
            disposables.clear()
            useCaseGroup.confirmAuthCodeForPhoneCertify.execute(phoneNumber, authCode, disposables) { resource ->
                when (resource) {
                    is Resource.Success -> {

                        timer?.cancel()
                        resource.data.result?.run {
                            // A server message wins; the local completion text is used only when
                            // it is null.
                            val completeMsg = message ?: stringProvider.get(SmsAuthStringProvider.Code.COMPLETE_AUTHENTICATION)
                            emit(SmsAuthEvent.Result.PhoneCertified(phoneNumber, completeMsg))
                        }
                    }
                    is Resource.Error -> {
                        handleError(resource.throwable, false)
                    }
                }
            }
        }

        else -> {
            useCaseGroup.confirmAuthCode.execute(phoneNumber, authCode, disposables) { confirmResource ->
                when (confirmResource) {
                    is Resource.Success -> {
                        timer?.cancel()

                        // Only SignUp checks for an existing account; every other type except
                        // PhoneCertify goes to the find-account check.
                        if (authType == SmsAuthType.SignUp) {
                            disposables.clear()
                            useCaseGroup.checkAccountForSignUp.execute(phoneNumber, disposables) { resource ->
                                when (resource) {
                                    is Resource.Success -> { emit(SmsAuthEvent.Result.SignUpAvailable(phoneNumber)) }
                                    is Resource.Error -> {
                                        resource.throwable.run {
                                            // A duplicate cellphone becomes its own result event,
                                            // carrying the server message or an empty string; any
                                            // other error goes to handleError.
                                            if ((this as? NewInternalServerException)?.getExceptionType() == ExceptionType.DuplicateCellphoneException) {
                                                emit(SmsAuthEvent.Result.DuplicateCellphone(phoneNumber, message ?: ""))
                                            } else {
                                                handleError(resource.throwable, false)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            useCaseGroup.checkAccountForFindAccount.execute(phoneNumber, disposables) { resource ->
                                when (resource) {
                                    is Resource.Success -> { emit(SmsAuthEvent.Result.AccountFound(phoneNumber)) }
                                    is Resource.Error -> {
                                        resource.throwable.run {
                                            // Here a missing user is an expected outcome, reported
                                            // as AccountNotFound rather than treated as an error.
                                            if ((this as? NewInternalServerException)?.getExceptionType() == ExceptionType.IsNotFoundUserInfoException) {
                                                emit(SmsAuthEvent.Result.AccountNotFound(phoneNumber))
                                            } else {
                                                handleError(resource.throwable, false)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is Resource.Error -> {
                        // A failed confirmation leaves the timer running, since it is only
                        // cancelled on success.
                        handleError(confirmResource.throwable, false)
                    }
                }
            }
        }
    }
}
