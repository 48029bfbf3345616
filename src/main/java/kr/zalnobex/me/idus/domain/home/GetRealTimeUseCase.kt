/*
 * Loads the real-time home section on the IO scheduler and delivers one Resource to the callback
 * on the main thread. A failure becomes Resource.Error, and a response without products takes the
 * empty path. The disposable is owned by the caller's CompositeDisposable.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeRealTimeResponse
import remote.HomeApi
import resource.Resource

class GetRealTimeUseCase(private val api: HomeApi) {

    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeRealTimeResponse>) -> Unit
    ) {
        api.getRealTime(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // Because this comes after observeOn, it runs on the main thread like the success
                // path.
                callback(Resource.Error(it))
            }
            .subscribe(
                { response ->
                    if (!response.products.isNullOrEmpty()) {
                        callback(Resource.Success(response))
                    } else {
                        EmptyResultHelper.notifyEmpty(callback)
                    }
                }
            )
            .addTo(compositeDisposable)
    }
}
