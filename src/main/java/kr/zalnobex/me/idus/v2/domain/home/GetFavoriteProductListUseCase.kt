/*
 * Loads favorite products from a caller-given URL, running the call on the io scheduler and the
 * callback on the Android main thread; failures reach the callback as ApiResult.Failure via
 * doOnError.
 */
package kr.zalnobex.me.idus.v2.domain.home

import service.ApiService
import result.ApiResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.v2.api.model.main.HomeProductsResponse
import handler.ErrorHandler

class GetFavoriteProductListUseCase(private val api: ApiService) {
    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<HomeProductsResponse>) -> Unit,
    ) {
        api.getFavoriteProducts(apiUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { callback(ApiResult.Failure(it)) }
            .subscribe {
                // An empty or null products list counts as no data and goes to
                // ErrorHandler.onEmpty instead of Success.
                if (it.products.isNullOrEmpty()) {
                    ErrorHandler.onEmpty(callback)
                } else {
                    callback(ApiResult.Success(it))
                }
            }.apply {
                compositeDisposable.add(this)
            }
    }
}
