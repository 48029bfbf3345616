/*
 * Loads session-based product recommendations on the IO scheduler and reports to the callback on
 * the main thread. A failure maps to Resource.Error and a missing or empty item list maps to the
 * empty result. The subscription is held by the caller's CompositeDisposable.
 */
package kr.zalnobex.me.idus.domain.home

import helper.EmptyResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import remote.HomeApi
import resource.Resource

class GetSessionRecommendUseCase(private val api: HomeApi) {

    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeProductsResponse>) -> Unit
    ) {
        api.getSessionRecommend(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(Resource.Error(it)) }
            .subscribe(
                { response ->
                    if (!response.items.isNullOrEmpty()) {
                        callback(Resource.Success(response))
                    } else {
                        EmptyResultHelper.notifyEmpty(callback)
                    }
                }
            )
            .addTo(compositeDisposable)
    }
}
