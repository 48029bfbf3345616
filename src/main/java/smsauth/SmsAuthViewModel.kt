/*
 * Drives SMS verification of a phone number. requestAuthCode asks the server to send a code, and
 * verifyAuthCode submits the code the user typed; both run on the io scheduler and observe their
 * results on the main thread. Each first clears disposables, so only the latest request's result
 * reaches its callback. onCleared disposes any pending request and cancels the countdown held in
 * timer.
 */
package smsauth

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.api.holders.CallbackDispatcher2 as SmsAuthCallback
import app.response.ResponseHandler
import app.util.Result2
import com.google.android.gms.internal.ads.xq0_2
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.presentation.auth.sms.model.SmsAuthType
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthStringProvider
import kr.zalnobex.me.idus.v2.presentation.auth.sms.log.SmsAuthLogService
import smsauth.usecase.SmsAuthDataGroup
import api.holder2.AuthApis as SmsCodeUseCase

class SmsAuthViewModel(val logService: SmsAuthLogService,
                       val authType: SmsAuthType,
                       val useCaseGroup: SmsAuthDataGroup,
                       val stringProvider: SmsAuthStringProvider)
    : BaseEventViewModel() {

    /**
     * Null until a countdown is assigned; onCleared cancels it only if one is set.
     */
    var timer: CountDownTimer? = null
    var retryCount: Int? = null

    var phoneNumber: String? = null

    val disposables = CompositeDisposable()

    val uiState = xq0_2(5)

    val timerText = ObservableField("")

    val messageText = ObservableField("")

    /**
     * Cancelling the countdown here means no further tick or finish reaches this view model after
     * it is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        timer?.cancel()
    }

    override fun observeEvents() {
        super.observeEvents()
        logService.observeLogs(this)
    }

    fun requestAuthCode(phoneNumber: String) {
        (uiState.c as ObservableBoolean).set(true)
        disposables.clear()

        val smsCodeUseCase = useCaseGroup.api as SmsCodeUseCase
        val callback = SmsAuthCallback(1, this)
        // The number is sent exactly as passed; the phoneNumber property is not updated by this
        // call.
        val source = smsCodeUseCase.apis.requestPhoneAuthentication(phoneNumber, 1, 0, "A")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                // The request's busy flag (set above; the screen shows its loading while it is set) ends with the answer.
                .doFinally { (uiState.c as ObservableBoolean).set(false) }
        // Success and error are both wrapped in Result2 and passed to the same callback, so its
        // handling has a single entry point.
        val disposable = source.subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Any>(it)) })

        disposables.add(disposable)
    }

    /**
     * Confirms [authCode] for [phoneNumber] (SmsAuthEvent.VerifyAuthCode); the result goes to app/response/ResponseHandler
     * kind 4, which stops the timer and then checks the number for a sign-up or confirms the found account.
     */
    fun verifyAuthCode(phoneNumber: String, authCode: String) {
        // This also disposes a code request that is still running; in RxJava, doFinally also runs
        // on dispose, so that request's flag reset still happens.
        disposables.clear()
        val callback = ResponseHandler(this, 4, phoneNumber)
        val disposable = (useCaseGroup.api as SmsCodeUseCase).apis.confirmCellphoneAuth(phoneNumber, authCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(Result2.Success(Unit)) }, { callback(Result2.Failure<Any>(it)) })
        disposables.add(disposable)
    }

    interface Factory {
        fun create(authType: SmsAuthType, logService: SmsAuthLogService): SmsAuthViewModel
    }
}
