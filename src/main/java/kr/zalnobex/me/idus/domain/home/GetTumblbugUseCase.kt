/*
 * Fetches Tumblbug data from HomeApi for the given URL and hands the result to the callback as a
 * Resource. Work runs on the io scheduler, and the callback is invoked on the Android main thread.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.TumblbugResponse
import resource.Resource
import api.HomeApi

class GetTumblbugUseCase(
    val api: HomeApi
) {
    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<TumblbugResponse>) -> Unit
    ) {
        // The caller owns the CompositeDisposable, and disposing it stops this request from
        // delivering anything.
        compositeDisposable.add(
            api.getTumblbug(apiUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { callback(Resource.Error(it)) }
                .subscribe { response ->
                    if (response.items.isNullOrEmpty()) {
                        // A null or empty items list is routed to EmptyResultHelper instead of
                        // Success.
                        EmptyResultHelper.notifyEmpty(callback)
                    } else {
                        callback(Resource.Success(response))
                    }
                }
        )
    }
}
