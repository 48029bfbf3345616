/*
 * Holds the coupon-code text for a coupon registration screen and submits it when the keyboard's
 * done action fires with a non-empty code. During a submission the network status is set to
 * loading, and the repository callback sets it back to success before looking at the result. On
 * success it either posts a registered event or clears the input and asks the shared view model to
 * reset the coupon list. Errors go to the base error handler.
 */
package kr.zalnobex.me.idus.presentation.coupon.main.viewmodel

import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import coupon.CouponUseCase
import coupon.SharedViewModel
import events.CouponEvent
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import logging.LogService
import base.BaseViewModel
import observable.hasText
import observable.toggle
import resource.Resource

class CouponViewModel(
    private val useCase: CouponUseCase,
    private val sharedViewModel: SharedViewModel,
    logService: LogService
) : BaseViewModel() {
    private val networkStatus = ObservableField(NetworkStatus.SUCCESS)
    /**
     * Passed to the repository on each submission and disposed in onCleared.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    val couponCode = ObservableField("")

    val submitEnabled = ObservableBoolean(false)

    val onTextChanged: (String) -> Unit = { text: String ->
        couponCode.set(text)
    }

    val onEditorAction: (Int) -> Boolean = { actionId ->
        when (actionId) {
            // Done is always consumed by returning true, even when the code is empty, so the
            // default done handling never runs; other actions return false and fall through to the
            // default handling.
            EditorInfo.IME_ACTION_DONE -> {
                if (couponCode.hasText()) {
                    submitCoupon()
                }
                true
            }
            else -> {
                false
            }
        }
    }

    init {
        logService.attach(this)
    }

    private fun submitCoupon() {
        networkStatus.set(NetworkStatus.LOADING)
        // A null code is sent as an empty string.
        useCase.repository.register(couponCode.get() ?: "", disposables) {
            networkStatus.set(NetworkStatus.SUCCESS)
            when (it) {
                is Resource.Success -> {
                    // Any success value other than 1001 takes the reset path.
                    if (it.data == 1001) {
                        postEvent(CouponEvent.Registered)
                    } else {
                        sharedViewModel.postEvent(CouponEvent.Shared.ResetList)
                        postEvent(CouponEvent.ClearInput)
                        couponCode.set("")
                        submitEnabled.toggle()
                    }
                }
                is Resource.Error -> {
                    handleError(it.data, false)
                }
            }
        }
    }
}
