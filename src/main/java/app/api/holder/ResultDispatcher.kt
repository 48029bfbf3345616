package app.api.holder

import android.app.Activity
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import app.address3.AddressData
import app.cart.usecase.ResponseHandler
import app.core.lambdas.NumberParser
import app.dispatch.DispatchLambda
import app.model.ToastPresenter
import app.order.list.OrderAddressUpdater
import app.productdetail.handler.ProductInfoHandler
import app.util3.setTrue
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.reactivex.functions.Consumer
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.order.cancel.UpdateOrderAddressRequest
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikActivity
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import listener.SuccessCallback
import myinformation.MyInformationFragment

/**
 * One callback class for many call sites: kind selects how onResult is cast and invoked, so kind
 * and onResult must be supplied as a matching pair.
 */
class ResultDispatcher(
    val kind: Int,
    val onResult: Any,
) : Consumer<Any>, ActivityResultCallback<Any>, SuccessCallback {

    // Kind 16 (its 5-argument constructor and invoke(listener)) dropped (lead's decision e): media3's own load-event dispatch to
    // its listeners (listener-set event, Callbacks.Listener), merged in by R8.

    /**
     * Every kind takes the same path, so onResult must be a two-argument predicate whenever test
     * is called.
     */
    @Suppress("UNCHECKED_CAST")
    fun test(first: Any, second: Any): Boolean = when (kind) {
        else -> (onResult as (Any, Any) -> Boolean)(first, second)
    }

    /**
     * Kinds not listed, including 17, go through SwitchingCallback; its result is discarded.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            11 -> (onResult as ProductInfoHandler).invoke(value)
            17 -> (onResult as SwitchingCallback).invoke(value).let { }
            3, 8, 14, 15 -> (onResult as (Any?) -> Any?).invoke(value)
            28, 18 -> (onResult as (Any?) -> Any?).invoke(value)
            else -> (onResult as SwitchingCallback).invoke(value).let { }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(value: Any) {
        when (kind) {
            // Kind 5: result code 11 logs out and shows a toast, 111 logs out silently, and any
            // other code is ignored.
            5 -> {
                val fragment = onResult as MyInformationFragment
                val result = value as ActivityResult
                when (result.resultCode) {
                    11 -> {
                        fragment.logout()
                        // The toast is only shown when a context is available after logout.
                        fragment.requireContext()?.let { ctx ->
                            ToastPresenter(ctx, fragment).showToast(fragment.getString(R.string.id_logoutexit))
                        }
                    }
                    111 -> fragment.logout()
                }
            }
            // Kind 6: on RESULT_OK with extras, the order address is updated; missing extras end
            // the handler before loading is shown.
            6 -> {
                val activity = onResult as OrderDetailActivity
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val extras = result.data?.extras ?: return
                    val addressData = extras.getParcelable<Parcelable>("result_key_address_data") as? AddressData
                    // A missing address leaves an empty id, which the parse below turns into 0L.
                    val addressId = addressData?.addressId ?: ""
                    val useSafeNumber = extras.getBoolean("result_key_use_safe_number", false)
                    val vm = activity.viewModel
                    (vm.tracker.loading as ObservableBoolean).setTrue()
                    val useCase = vm.useCase.addressUpdater as OrderAddressUpdater
                    useCase.updateOrderAddress(
                        vm.orderDetail.response?.orderNumber ?: "",
                        UpdateOrderAddressRequest(
                            id = NumberParser.parseLong(addressId) ?: 0L,
                            useSafeNumber = useSafeNumber
                        ),
                        vm.compositeDisposable,
                        DispatchLambda(29, vm)
                    )
                }
            }
            // Kind 7: on RESULT_OK the shared view model is made visible before the home feed
            // reloads.
            7 -> {
                val fragment = onResult as HomeRecommendFragment
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.sharedViewModelLazy.value
                        .visible
                        .setState(true)
                    fragment.homeViewModel.reload()
                }
            }
            else -> {
                val activity = onResult as EvlaVikActivity
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.refresh()
                }
            }
        }
    }

    /**
     * Success results go to a ResponseHandler whatever the kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any) {
        (onResult as ResponseHandler).invoke(value)
    }
}
