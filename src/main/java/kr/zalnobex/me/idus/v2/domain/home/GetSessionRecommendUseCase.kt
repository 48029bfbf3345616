/*
 * Requests session-recommended home products from the given URL through HomeApi and reports the
 * result to the callback as an ApiResult. The subscription is added to the caller's
 * CompositeDisposable, so disposing that container also disposes this request, and a stream error
 * reaches the callback as ApiResult.Failure through doOnError.
 */
package kr.zalnobex.me.idus.v2.domain.home

import api.HomeApi

import errors.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import result.ApiResult

class GetSessionRecommendUseCase(private val api: HomeApi) {

    fun execute(
        apiUrl: String,
        compositeDisposable: CompositeDisposable,
        callback: (ApiResult<HomeProductsResponse>) -> Unit
    ) {
        compositeDisposable.add(
            api.getSessionRecommend(apiUrl)
                .h(Schedulers.io())
                .e(AndroidSchedulers.mainThread())
                .doOnError { callback.invoke(ApiResult.Failure(it)) }
                .subscribe { response ->
                    val categories = response.products
                    // A null list and an empty list are handled alike, so Success carries a
                    // response with at least one product.
                    if (categories.isNullOrEmpty()) {
                        ErrorHandler.sendEmptyError(callback)
                    } else {
                        callback(ApiResult.Success(response))
                    }
                }
        )
    }
}
