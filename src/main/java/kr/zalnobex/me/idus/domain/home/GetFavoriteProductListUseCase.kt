/*
 * Fetches the favorite product list from HomeApi at a URL the caller supplies, and reports the
 * result through a Resource callback. The request runs on the RxJava io scheduler, and results are
 * delivered on the Android main thread. A response whose items are null or empty is passed to
 * EmptyResultHelper rather than reported as Success.
 */
package kr.zalnobex.me.idus.domain.home

import api.HomeApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import resource.Resource
import helper.EmptyResultHelper

class GetFavoriteProductListUseCase(val api: HomeApi) {

    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (Resource<HomeProductsResponse>) -> Unit
    ) {
        // The subscription goes into the caller's CompositeDisposable, so clearing or disposing it
        // cancels a request that is still pending.
        compositeDisposable.add(
            api.getFavoriteProductList(apiUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    callback(Resource.Error(it))
                }
                .subscribe { response ->
                    // A response without products is reported as an empty result
                    if (response.items.isNullOrEmpty()) {
                        EmptyResultHelper.notifyEmpty(callback)
                    } else {
                        callback(Resource.Success(response))
                    }
                }
        )
    }

}
