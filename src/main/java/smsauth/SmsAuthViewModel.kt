package smsauth

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.api.holders.SmsAuthCallback
import app.callbacks2.HandlerWrapper
import app.handlers.MultiActionHandler
import app.callbacks2.ResultCallbackHandler
import app.lambdas.ResultLambda
import com.google.android.gms.internal.ads.xq0_2
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.presentation.auth.sms.model.SmsAuthType
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthStringProvider
import kr.zalnobex.me.idus.v2.presentation.auth.sms.log.SmsAuthLogService
import smsauth.usecase.SmsAuthDataGroup
import smscode.SmsCodeUseCase

/**
 * Requests an SMS code for a phone number and exposes timer and message text for binding.
 */
class SmsAuthViewModel(val logService: SmsAuthLogService,
                       val authType: SmsAuthType,
                       val useCaseGroup: SmsAuthDataGroup,
                       val stringProvider: SmsAuthStringProvider)
    : BaseEventViewModel() {

    var timer: CountDownTimer? = null
    var retryCount: Int? = null

    var phoneNumber: String? = null

    val disposables = CompositeDisposable()

    val uiState = xq0_2(5)

    val timerText = ObservableField("")

    val messageText = ObservableField("")

    /**
     * Both the pending request and the countdown are stopped so neither fires after the view model
     * is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        timer?.cancel()
    }

    /**
     * Registration with the log service happens only once events are observed, after the base
     * setup.
     */
    override fun observeEvents() {
        super.observeEvents()
        logService.observeLogs(this)
    }

    fun requestAuthCode(phoneNumber: String) {
        (uiState.c as ObservableBoolean).set(true)
        // Clearing cancels any earlier code request so a repeated tap cannot deliver two results.
        disposables.clear()

        val smsCodeUseCase = useCaseGroup.api as SmsCodeUseCase
        val callback = SmsAuthCallback(1, this)
        // The request is sent on a background scheduler and its result is handled on the main
        // thread.
        val source = SingleObserveOn(smsCodeUseCase.repository.sendSmsCode(phoneNumber, 1, 0, "A")
                .subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread())
        val disposable = io.reactivex.internal.operators.single.SingleDoOnError(source,
                HandlerWrapper(2, MultiActionHandler(4, callback)))
                .subscribe(ResultCallbackHandler(ResultLambda(9, callback), 3))

        disposables.add(disposable)
    }

    interface Factory {
        fun create(authType: SmsAuthType, logService: SmsAuthLogService): SmsAuthViewModel
    }
}
