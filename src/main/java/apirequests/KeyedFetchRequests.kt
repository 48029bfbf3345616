/*
 * Sends a push-setting update for key off the main thread and delivers the response on the main
 * thread, passing success to ReviewResultCallback and errors to ProductResponseCallbackAdapter,
 * each built with 1 and wrapped in CallbackAdapter with 0.
 */
package apirequests

import app.network.api.IdusApi as MainApi
import app.feature.ProductResponseCallbackAdapter
import app.dispatch3.CallbackAdapter
import app.reviews.ReviewResultCallback
import callback.Callback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class KeyedFetchRequests(
    val api: MainApi
) {

    /**
     * callback must not be null, or the !! throws before anything subscribes; the subscription
     * joins disposables, so disposing them stops the update from reaching the callback.
     */
    fun loadWithKey(disposables: CompositeDisposable, key: String, callback: Callback<Any?, Any?>?, enabled: Boolean) {
        // The flag is sent as "1" or "0"
        val value = if (enabled) "1" else "0"

        disposables.add(
            api.updatePushState(key, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // success: ReviewResultCallback 1 (LegacySingleModel<UpdateNotificationSettingResponse>), error: ProductResponseCallbackAdapter 1
                .subscribe(CallbackAdapter(0, ReviewResultCallback(1, callback!! as Callback<Any?, Unit>)), CallbackAdapter(0, ProductResponseCallbackAdapter(1, callback as Callback<Any?, Unit>)))
        )
    }
}
