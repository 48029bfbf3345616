/*
 * Keeps the coupon code input, error text, network status and registering flag as observable
 * fields for data binding, and submits the code through CouponUseCase.registerCoupon. On success
 * it posts Registered to the shared view model and RegisterSuccess to the screen, clears the
 * input, and toggles the registering flag. On failure it only sets errorMessage. Rx work is
 * collected in disposables, which is disposed when the view model is cleared.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.main.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import base.BaseViewModel
import couponevent.CouponAction
import couponshared.CouponSharedViewModel
import couponshared.CouponUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.presentation.coupon.main.log.SelvaRiaService
import result.ApiResult
import loading.LoadingIndicator

class CouponViewModel @AssistedInject constructor(
    private val useCase: CouponUseCase,
    @Assisted private val sharedViewModel: CouponSharedViewModel,
    @Assisted logService: SelvaRiaService,
) : BaseViewModel() {

    @AssistedFactory
    interface ViewModelFactory {
        fun create(sharedViewModel: CouponSharedViewModel, logService: SelvaRiaService): CouponViewModel
    }

    val errorMessage: ObservableField<String> = ObservableField("")
    val networkStatus: ObservableField<NetworkStatus> = ObservableField(NetworkStatus.SUCCESS)
    private val disposables: CompositeDisposable = CompositeDisposable()
    val isRegistering: ObservableBoolean = ObservableBoolean(false)
    val couponCode: ObservableField<String> = ObservableField("")
    /**
     * Stores each text change as the code; once the field is emptied, any previous error is also
     * wiped.
     */
    val textChanged: (String) -> Unit = { text ->
        couponCode.set(text)
        if (text.isEmpty()) errorMessage.set("")
    }

    init {
        // Ties logging to this view model so events it emits reach SelvaRiaService.
        logService.observeLogs(this)
    }

    fun postCouponRegistration() {
        networkStatus.set(NetworkStatus.LOADING)
        // A null code is sent as an empty string. The callback sets networkStatus back to SUCCESS
        // on every outcome, before it checks the result type.
        useCase.registerCoupon(couponCode.get() ?: "", disposables) { response ->
            networkStatus.set(NetworkStatus.SUCCESS)
            if (response is ApiResult.Success) {
                sharedViewModel.postAction(CouponAction.SharedAction.Registered)
                postAction(CouponAction.RegisterSuccess)
                couponCode.set("")
                errorMessage.set("")
                LoadingIndicator.toggle(isRegistering)
            } else if (response is ApiResult.Failure) {
                // On failure, couponCode and isRegistering keep their values, and only the error
                // text changes.
                errorMessage.set(response.throwable.message)
            }
        }
    }

    override fun onCleared() {
        // disposables was passed to registerCoupon, so disposing it here is meant to end that
        // request's work when the screen's view model goes away.
        disposables.dispose()
    }
}
