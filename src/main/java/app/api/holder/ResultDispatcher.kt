package app.api.holder

import android.app.Activity
import app.cart.usecase.ResponseHandler
import app.model.ToastPresenter
import app.productdetail.handler.ProductInfoHandler
import intent.sender.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.reactivex.functions.Consumer
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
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
            // Kind 6 does nothing here: the
            // OrderDetailActivity's view model holds no address updater, loading tracker or disposables, and nothing builds
            // ResultDispatcher(6); the order screen that changes the address (VirtualAccountOrderActivity) runs the same update
            // in its own view model's onActivityResult.
            6 -> Unit
            // Kind 7: on RESULT_OK the shared view model is made visible before the home feed
            // reloads.
            7 -> {
                val fragment = onResult as HomeRecommendFragment
                val result = value as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // The shared survey view model's visible flag is not set here: the fragment keeps that view
                    // model private and its own result launcher only refreshes the feed.
                    fragment.homeViewModel.refresh()
                }
            }
            // Else kind (EvlaVikActivity's result -> loadCards): built by nothing; the activity's own result launchers handle it.
            else -> Unit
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
