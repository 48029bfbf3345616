/*
 * Requests the push state on an IO thread and hands the result to the caller's callback on the
 * main thread, through ResultMapper on success and CategoryResultMapper on error, both built with
 * 1.
 */
package apirequests

import app.network.api.IdusApi as MainApi
import app.callbacks.CategoryResultMapper
import app.callbacks.ResultMapper
import callback.Callback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FetchRequests(
    val api: MainApi
) {

    /**
     * callback must not be null, or the !! throws before anything subscribes; the subscription
     * joins disposables, so disposing them cancels the request.
     */
    fun load(disposables: CompositeDisposable, callback: Callback<Any?, Any?>?) {
        disposables.add(
            api.getPushState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // success: ResultMapper 1 (LegacySingleModel<Notice>), error: CategoryResultMapper 1 (Throwable -> Failure)
                .subscribe(ResultMapper(1, callback!!)::invoke, CategoryResultMapper(1, callback)::invoke) // CallbackDispatcher kind 0 only invoked these
        )
    }
}
